/*
 * Constraint layout that watches the touches passing through it and reports them to one listener:
 * start, the move direction judged by the dominant axis from the press point, and then end or
 * click. dispatchTouchEvent does the reporting and, per direction, decides whether ancestors may
 * intercept; it still forwards every event, so children get them. onInterceptTouchEvent separately
 * takes the gesture from children when the matching intercept flag is set. So the handled flags
 * govern ancestors and the intercept flags govern children.
 */
package com.tv.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.math.abs

class EventConstraintLayout @JvmOverloads constructor(mContext: Context,attrs: AttributeSet?=null,defStyeAttr:Int=0)
    :ConstraintLayout(mContext,attrs, defStyeAttr){

    /**
     * Reset after every move, so the distances passed to the listener are per-event deltas.
     */
    private var eventStartX :Float =0f //初始化进入滑动触发后
    private var eventStartY :Float=0f
    /**
     * Kept from ACTION_DOWN for the whole gesture; direction comes from the total displacement,
     * not the last step.
     */
    private var dispatchStartX :Float=0f // 用来判断是否轻触跟滑了
    private var dispatchStartY :Float=0f

    /**
     * Any non-zero displacement, even one pixel, sets this, and then ACTION_UP reports end instead
     * of click.
     */
    private var isMoved :Boolean = false//是否手指按下滑动过

    private var interceptStartX :Float=0f //拦截判断的按下起点
    private var interceptStartY :Float=0f

    /**
     * Cursor for the ancestor walk in disallowParentIntercept; it goes back to the direct parent
     * when a walk ends.
     */
    private var viewParent: ViewParent? =null

    //加个总的开关
    var enableHandled : Boolean =true

    //监听事件的回调
    private var onHandleEventListener : ((type:Int,distanceX:Float,distanceY:Float,isInterceptParent:Boolean)->Unit)?=null
    //接管处理事件，默认true要拦截 不让父view拿到事件处理
    var handledUp: Boolean =true
    var handledDown: Boolean =true
    var handledLeft: Boolean =true
    var handledRight: Boolean =true
    var handledVertical: Boolean =true
    var handledHorizontal: Boolean =true

    /**
     * Default false, so onInterceptTouchEvent defers to ConstraintLayout and children keep the
     * gesture; setting one takes moves in that direction from the children.
     */
    var interceptUp: Boolean =false
    var interceptDown: Boolean =false
    var interceptLeft: Boolean =false
    var interceptRight: Boolean =false
    var interceptVertical: Boolean =false
    var interceptHorizontal: Boolean =false

    /**
     * Type codes passed as the listener's first argument.
     */
    companion object{
        const val directionHorizontal=0
        const val directionVertical=1
        const val directionUp=2
        const val directionDown=3
        const val directionLeft=4
        const val directionRight=5
        const val start=6
        const val end=7
        const val click=8
    }

  /**
   * Calls requestDisallowInterceptTouchEvent on the parent, then recursively on each higher
   * ancestor, until the next one up is null or is a DecorView, and then resets the cursor to the
   * direct parent.
   */
  private fun disallowParentIntercept(it:Boolean){
      if(viewParent==null){
          viewParent=parent
      }
      viewParent?.requestDisallowInterceptTouchEvent(it)
      if(viewParent?.parent!=null && viewParent?.parent?.javaClass?.name !="com.android.internal.policy.DecorView"){
          viewParent=viewParent?.parent
          disallowParentIntercept(it)
      }else{
          viewParent=parent
      }
  }
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {

        when(event?.action){
            MotionEvent.ACTION_DOWN->{
                 dispatchStartX=event.rawX
                 dispatchStartY=event.rawY

                 eventStartX=event.rawX
                 eventStartY=event.rawY
                isMoved=false
                // Ancestors are blocked on press only while enableHandled is true, but the start
                // callback always gets true as its last argument.
                disallowParentIntercept(enableHandled)
                onHandleEventListener?.invoke(start,0f,0f,true)
            }
            MotionEvent.ACTION_MOVE->{

                var distanceX = event.rawX - eventStartX//区出点移动距离delta
                var distanceY = event.rawY - eventStartY

                var acDisX = event.rawX - dispatchStartX //开始落地的距离
                var acDisY = event.rawY - dispatchStartY

                var acDisXAbs = abs(acDisX)
                var acDisYAbs = abs(acDisY)

                if(acDisXAbs>0||acDisYAbs>0){
                    isMoved=true
                }
                //水平
                if(acDisXAbs>acDisYAbs){
                    if(!handledHorizontal){
                        disallowParentIntercept(false)//放行 父view去管
                    }
                    onHandleEventListener?.invoke(directionHorizontal,distanceX,distanceY,handledHorizontal)
                }
                if(acDisYAbs>acDisXAbs){
                    if(!handledVertical){
                        disallowParentIntercept(false)
                    }
                    onHandleEventListener?.invoke(directionVertical,distanceX,distanceY,handledVertical)
                }
                if(acDisXAbs>acDisYAbs&&acDisX>0){
                    // A direction releases the parent when either its own flag or its axis flag is
                    // false, yet the callback reports only the direction flag.
                    if(!handledRight||!handledHorizontal){
                        disallowParentIntercept(false)
                    }
                    onHandleEventListener?.invoke(directionRight,distanceX,distanceY,handledRight)//右
                }
                if(acDisXAbs>acDisYAbs&&acDisX<0){
                    if(!handledLeft||!handledHorizontal){
                        disallowParentIntercept(false)
                    }
                    onHandleEventListener?.invoke(directionLeft,distanceX,distanceY,handledLeft)//左
                }
                if(acDisYAbs>acDisXAbs&&acDisY>0){
                    if(!handledDown||!handledVertical){
                        disallowParentIntercept(false)
                    }
                    onHandleEventListener?.invoke(directionDown,distanceX,distanceY,handledDown)//下
                }
                if(acDisYAbs>acDisXAbs&&acDisY<0){
                    if(!handledUp||!handledVertical){
                        disallowParentIntercept(false)
                    }
                    onHandleEventListener?.invoke(directionUp,distanceX,distanceY,handledUp)//上
                }
                eventStartX=event.rawX
                eventStartY=event.rawY
            }
            MotionEvent.ACTION_UP->{
                // Ancestors are released whenever the gesture ends, by lift or by cancel.
                disallowParentIntercept(false)
                onHandleEventListener?.invoke(if(isMoved) end else click,0f,0f,false)
            }
            MotionEvent.ACTION_CANCEL->{
                disallowParentIntercept(false)
                onHandleEventListener?.invoke(end,0f,0f,false)
            }
        }
        // The result is passed through unchanged, so listening never consumes events.
        return super.dispatchTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_DOWN->{


                interceptStartX =event.rawX
                interceptStartY =event.rawY

            }
            // A true return makes ConstraintLayout send its children a cancel and route later
            // moves here. For example, with interceptLeft set, a move from x 200 to 150 with no
            // change in y takes the gesture.
            MotionEvent.ACTION_MOVE->{

                var acDisX = event.rawX -interceptStartX //开始落地的距离
                var acDisY = event.rawY - interceptStartY


                var acDisXAbs = abs(acDisX)
                var acDisYAbs = abs(acDisY)


                if(acDisXAbs>acDisYAbs&&interceptHorizontal){
                    return true
                }
                if(acDisYAbs>acDisXAbs &&interceptVertical){
                    return true
                }
                if(acDisXAbs>acDisYAbs&&acDisX>0&&interceptRight){
                    return true//右
                }
                if(acDisXAbs>acDisYAbs&&acDisX<0&&interceptLeft){
                    return true
                    //左
                }
                if(acDisYAbs>acDisXAbs&&acDisY>0&&interceptDown){
                    return true
                }//下
                if(acDisYAbs>acDisXAbs&&acDisY<0&&interceptUp){
                    return true//上
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    /**
     * Returns a short marker per type code; click and unknown codes give an empty string.
     */
    fun getDirectionStr(it:Int):String{
        var pStr=""
        when(it){
            start-> pStr="\u003e\u003e"
            directionHorizontal->pStr="<---->"
            directionVertical->pStr="\u2191\u2193"
            directionUp->pStr="\u2191"
            directionDown->pStr="\u2193"
            directionLeft->pStr="<--"
            directionRight-> pStr="-->"
            end-> pStr="||"
        }
        return  pStr
    }
     /**
      * Only one listener is kept, and each call replaces the previous one.
      */
     fun setOnHandleEventListener(onHandleEventListener: (type: Int, distanceX: Float, distanceY: Float, isInterceptParent: Boolean) -> Unit) {
        this.onHandleEventListener = onHandleEventListener
    }

}
