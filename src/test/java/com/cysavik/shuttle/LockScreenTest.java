package com.cysavik.shuttle;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void newOrderShowsItsOrderOverTheLockScreenAndGoesOnToMain() {
        ExpressDetail detail = new Gson().fromJson(
                "{expressnumber:'SF100',sendaddress:'寄件路1号',address:'收件路2号'}", ExpressDetail.class);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class)
                .putExtra("expressdetail", detail).putExtra("courierid", "7").putExtra("expressid", "8");
        NewOrderActivity a = Robolectric.buildActivity(NewOrderActivity.class, it).setup().get();
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertEquals("单号: SF100", text(a, R.id.tv_new_order_number));
        assertEquals("寄件路1号", text(a, R.id.tv_new_order_send_addr));
        assertEquals("收件路2号", text(a, R.id.tv_new_order_receive_addr));

        a.findViewById(R.id.ll_new_order).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
