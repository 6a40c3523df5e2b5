/*
 * Exercises PickerModule.openPicker, which answers through a Promise: with no current activity it
 * rejects at once; otherwise it starts a multi-select image chooser, and the chosen images come
 * back through the React context's onActivityResult. Each picked file is written under
 * cysavik/compress_images on external storage, large ones recompressed to JPEG and small ones
 * copied, and the Promise resolves with an array of maps holding each copy's file URI and size.
 */
package com.cysavik.shuttle.imagePicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.cysavik.shuttle.MainActivity;
import com.cysavik.shuttle.ShuttlePackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickerModuleTest {

    private final List<Object> mAnswers = new ArrayList<>();
    /**
     * Only the reject code is kept, so a list holding one code string names the failure.
     */
    private final Promise mPromise = new Promise() {
        public void resolve(Object value) { mAnswers.add(value); }
        public void reject(String code, String message) { mAnswers.add(code); }
    };

    private static PickerModule module(ReactApplicationContext reactContext) {
        for (NativeModule m : new ShuttlePackage().createNativeModules(reactContext)) {
            if (m.getName().equals("ImagePicker")) return (PickerModule) m;
        }
        return null;
    }

    /**
     * Random pixels from a fixed seed make a PNG that hardly compresses, so 256 square (196608 raw
     * bytes) lands over 100 KB and 8 square far under, with the same bytes every run.
     */
    private static File png(String name, int size) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) image.setRGB(x, y, random.nextInt());
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void openPickerResolvesPickedImagesWrittenIntoCompressImages() throws Exception {
        module(new ReactApplicationContext(RuntimeEnvironment.getApplication())).openPicker(mPromise);
        assertEquals("[E_ACTIVITY_DOES_NOT_EXIST]", mAnswers.toString());

        mAnswers.clear();
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        reactContext.onHostResume(activity);
        PickerModule module = module(reactContext);
        module.openPicker(mPromise);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        File large = png("large.png", 256);
        File small = png("small.png", 8);
        // Two ClipData items form a multi-select result; the order here, large then small, is the
        // order the answer keeps.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(large));
        clip.addItem(new ClipData.Item(Uri.fromFile(small)));
        Intent data = new Intent();
        data.setClipData(clip);
        // Passing the requestCode the module used routes this result to its listener.
        reactContext.onActivityResult(activity, pick.requestCode, Activity.RESULT_OK, data);

        ReadableArray images = (ReadableArray) mAnswers.get(0);
        assertEquals(2, images.size());
        String folder = "file://" + Environment.getExternalStorageDirectory() + "/cysavik/compress_images/";
        byte[][] bytes = new byte[2][];
        for (int i = 0; i < 2; i++) {
            String uri = images.getMap(i).getString("uri");
            assertTrue(uri, uri.startsWith(folder));
            File file = new File(uri.substring("file://".length()));
            bytes[i] = Files.readAllBytes(file.toPath());
            assertEquals(file.length(), images.getMap(i).getInt("fileSize"));
        }
        // Over 100 KB: compressed to a JPEG; the small one is kept as it is.
        assertTrue(large.length() > 100 * 1024 && bytes[0].length < large.length());
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, bytes[0][0]);
        assertEquals((byte) 0xD8, bytes[0][1]);
        assertArrayEquals(Files.readAllBytes(small.toPath()), bytes[1]);

        mAnswers.clear();
        module.openPicker(mPromise);
        // A cancelled result with no data rejects with E_FAILED_TO_SHOW_PICKER; pick.requestCode
        // is reused, so the module asks with the same code each time.
        reactContext.onActivityResult(activity, pick.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("[E_FAILED_TO_SHOW_PICKER]", mAnswers.toString());
    }
}
