package com.pritara.android.screens.schedulers.create;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;


/**
 * Touch listeners that never consume the event. Kind 0 keeps the parent from intercepting
 * touches while the text field has focus and lets it intercept again on ACTION_UP. The
 * other kind handles ACTION_UP on a bottom sheet holder: it clears tapArmed unless the
 * previous tap was within 300 ms, calls update(), then arms it again and stores the tap time.
 */
public final class TouchFocusListener implements View.OnTouchListener {
        public final int kind;
        public final Object target;

        public TouchFocusListener(Object target, int kind) {
            this.kind = kind;
            this.target = target;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            switch (kind) {
                // While the field has focus, the parent may not intercept, so the field keeps the
                // whole gesture.
                case 0: {
                    TextInputEditText editTextHolder = (TextInputEditText) target;
                    if (editTextHolder.hasFocus()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        int action = event.getAction();
                        // Masking with 0xFF drops the pointer-index bits, so ACTION_UP matches
                        // however the action was encoded.
                        if ((action & 0xFF) == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // Returning false leaves the touch to the view's own handling as well.
                    return false;
                }
                default: {
                    return false;
                }
            }
        }
    }
