/*
 * Text view that, on each focus change, passes the new focus state to focusCallBack, turns fake
 * bold on or off to match, and calls scaleMe with 1.08f and that state.
 */
package com.tv.base.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class FocusScaleTextview @JvmOverloads constructor(
    context: Context,
    attrs    : AttributeSet? = null,
    defStyle : Int = 0
) : AppCompatTextView(context, attrs, defStyle){

    var focusCallBack:(Boolean) -> Unit = {

    }
    init {
        setOnFocusChangeListener{itemView,hasfous->
             focusCallBack(hasfous)
            paint.isFakeBoldText=hasfous
            itemView?.scaleMe(1.08f,hasfous)

        }
    }

}
