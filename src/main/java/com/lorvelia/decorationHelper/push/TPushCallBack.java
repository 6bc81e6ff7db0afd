/*
 * Handler contract for one push broadcast action, given the context and the wrapped extras.
 */
package com.lorvelia.decorationHelper.push;

import android.content.Context;

public interface TPushCallBack {

    public void dispose(Context context, TPushData pushData);
}
