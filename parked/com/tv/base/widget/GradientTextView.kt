/*
 * Text view that sets a horizontal LinearGradient shader on its paint on every draw. Colours come
 * from colorList with positionList, set in code, or else from the start, middle and end colours
 * and the middle position read from styled attributes.
 */
package com.tv.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.tv.base.R

class GradientTextView:AppCompatTextView{
    var colorList: IntArray? = null
    var positionList: FloatArray? = null
    private var middlePosition =0.5f
    private var startColor=0
    private var endColor=0
    private var middleColor=0
    constructor(context: Context):super(context)
    constructor(context: Context,attrs:AttributeSet?):this(context,attrs,android.R.attr.textViewStyle)
    /**
     * The two and three argument constructors read the styled attributes; the one argument one
     * keeps all colours at 0 and the middle position at 0.5.
     */
    constructor(context: Context,attrs:AttributeSet?,defStyle:Int):super(context,attrs,defStyle){
        val typedArray=context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
        startColor=typedArray.getColor(R.styleable.GradientTextView_startColor,0)
        endColor=typedArray.getColor(R.styleable.GradientTextView_endColor,0)
        middleColor=typedArray.getColor(R.styleable.GradientTextView_middleColor,0)
        middlePosition=typedArray.getFloat(R.styleable.GradientTextView_middlePosition,0.5f)
        typedArray.recycle()

    }
    override fun onDraw(canvas: Canvas) {
        // The gradient runs from x = 0 across the measured width of the text, not the view's
        // width, so with CLAMP anything past the text's end keeps the last colour.
        val desWidth=paint.measureText(text.toString())
        // The code lists are used only when both are non-null and equal in size, for example 3
        // colours with 3 positions. Otherwise the attribute colours apply, and a colour of 0
        // counts as unset: a middle colour of 0 gives a two-colour gradient, and a start or end
        // colour of 0 gives no gradient.
        val linearGradient:Shader?= if(colorList==null||positionList==null||colorList?.size!=positionList?.size){
            if(startColor!=0&&middleColor!=0&&endColor!=0){
                LinearGradient(0f,0f,desWidth,0f, intArrayOf(startColor,middleColor,endColor), floatArrayOf(0.0f,middlePosition,1.0f),
                    Shader.TileMode.CLAMP)
            }else if(startColor!=0&&endColor!=0){
                LinearGradient(0f,0f,desWidth,0f,startColor,endColor,Shader.TileMode.CLAMP)
            } else{ null}
        }else{
            LinearGradient(0f,0f,desWidth,0f,colorList!!,positionList,Shader.TileMode.CLAMP)
        }
        // Passing null here removes any shader left from an earlier draw.
        paint.setShader(linearGradient)
        super.onDraw(canvas)
    }

}
