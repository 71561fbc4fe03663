package com.weldero.hightail.android.spaces.activities;

import android.content.Intent;
import android.os.Bundle;

import com.weldero.hightail.android.spaces.sendform.ui.SendFormActivityNew_;
import com.weldero.hightail.android.spaces.widget.HtActivity;

/**
 * The earlier send form: its requests now go to the send form of sendform/ui, with the same
 * extras, and its result goes straight back to the caller.
 */
public class SendFormActivity extends HtActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(getIntent())
                .setClass(this, SendFormActivityNew_.class)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}
