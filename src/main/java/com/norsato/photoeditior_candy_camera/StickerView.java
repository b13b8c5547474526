package com.norsato.photoeditior_candy_camera;

import android.content.Context;
import android.view.MotionEvent;

/**
 * A sticker on the photo: a CustomTextView (bitmap with delete, resize-and-turn, flip and raise
 * handles, dragged and pinched) that reports to the sticker adapters' listener.
 */
public class StickerView extends CustomTextView {

    /**
     * Kept apart from the parent's listener, which takes only a CustomTextView.OperationListener.
     */
    private OperationListener stickerListener;

    public StickerView(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener listener) {
        stickerListener = listener;
        // Only delete is passed on, as onRemove; update and bring-to-front are dropped.
        super.setOperationListener(new CustomTextView.OperationListener() {
            @Override
            public void onDelete(CustomTextView view) {
                stickerListener.onRemove();
            }

            @Override
            public void onUpdate(CustomTextView view) {
            }

            @Override
            public void onBringToFront(CustomTextView view) {
            }
        });
    }

    /**
     * A touch that lands on the sticker, and leaves it on the frame, selects it for editing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // Only a down the parent took. The parent check skips a sticker its own delete handle has
        // just taken off the frame. onSelect runs before onEdit.
        if (handled && stickerListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && getParent() != null) {
            stickerListener.onSelect(this);
            stickerListener.onEdit(this);
        }
        return handled;
    }

    public interface OperationListener {
        void onRemove();

        void onEdit(StickerView stickerView);

        void onSelect(StickerView stickerView);
    }
}
