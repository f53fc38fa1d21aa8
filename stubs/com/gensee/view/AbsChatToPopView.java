// Stand-in for the Gensee live SDK's AbsChatToPopView (com.gensee.view): not served. The popup for
// choosing whom to chat with; the app only holds a reference to one.
package com.gensee.view;

import android.widget.PopupWindow;

public abstract class AbsChatToPopView extends PopupWindow {
}
