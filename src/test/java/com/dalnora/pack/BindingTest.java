/*
 * Inflates three layouts through their generated view-binding classes in the Robolectric
 * application context and checks each one's root and a fixed label.
 */
package com.dalnora.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import com.dalnora.pack.databinding.CashRecordItemBinding;
import com.dalnora.pack.databinding.CashingItemBinding;
import com.dalnora.pack.databinding.DialogUplevelInfoBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /** The three stand-alone layouts inflate through their bindings. */
    @Test
    public void standAloneLayoutsBind() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        CashRecordItemBinding record = CashRecordItemBinding.inflate(inflater);
        // The root field bound by id is the same object as getRoot(), so the layout's top view
        // carries that id.
        assertSame(record.getRoot(), record.cashRecordItemRoot);
        assertEquals("元", record.tvYuan.getText().toString());
        CashingItemBinding cashing = CashingItemBinding.inflate(inflater);
        assertSame(cashing.getRoot(), cashing.cashItemRoot);
        assertEquals("元", cashing.tvYuan.getText().toString());
        assertEquals("知道了", DialogUplevelInfoBinding.inflate(inflater).tvBtn.getText().toString());
    }
}
