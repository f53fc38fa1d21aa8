// Stand-in for the Gensee live SDK's SelectAvatarInterface (com.gensee.adapter): not served. Told
// which emoji was picked in the emoji panel.
package com.gensee.adapter;

import android.graphics.drawable.Drawable;

public interface SelectAvatarInterface {
    void selectAvatar(String name, Drawable drawable);
}
