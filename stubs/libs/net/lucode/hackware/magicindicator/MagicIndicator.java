// Stand-in for MagicIndicator's MagicIndicator (not served by any registry): the app only binds it as a
// view (SpecialMainActivity), so a plain container is enough.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
