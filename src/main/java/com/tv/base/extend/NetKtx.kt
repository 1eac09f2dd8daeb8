/*
 * Flow operators that unwrap IBaseResponse items: successful responses emit their data, failures
 * end the flow with ResponseThrowable, and operateResult maps each item through a suspend block.
 */
package com.tv.base.extend

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import com.tv.base.data.ERROR
import com.tv.base.data.IBaseResponse
import com.tv.base.data.ResponseThrowable

/**
 * 取出[IBaseResponse.data]的值
 * 当[IBaseResponse]不属于请求成功的时候，
 * 会抛出一个异常[ResponseThrowable]
 *
 * 如果[IBaseResponse]是一个请求成功的响应但取出的是一个空值，
 * 会抛出一个[ERROR.DATA_NULL]的异常[ResponseThrowable]
 */
fun <T> Flow<IBaseResponse<T>>.asResponse(): Flow<T> {
    // Throwing inside transform ends the flow, so collectors see ResponseThrowable through catch.
    return transform { value ->
        if (value.isSuccess() && value.data() != null) {
            emit(value.data())
        } else {
            // Only a success with null data gets DATA_NULL; other failures wrap the response
            // itself.
            if (value.isSuccess() && value.data() == null) {
                throw ResponseThrowable(ERROR.DATA_NULL)
            } else {
                throw ResponseThrowable(value)
            }
        }
    }
}

/**
 * 功能等同于[asResponse]但是，比[asResponse]更宽松、更定制化，只管判断请求是否成功
 * 但是无法控制[T]为空或者非空。数据为空时并不会抛出一个异常，安全性可能会低一点，
 * 不过该操作符允许自定义[T]，允许发射出一个空值，使用的时候需要注意
 */
fun <T> Flow<IBaseResponse<T>>.asSuccess(): Flow<T> {
    return transform { value ->
        if (value.isSuccess()) {
            // data() may be null and is emitted unchanged.
            emit(value.data())
        } else {
            throw ResponseThrowable(value)
        }
    }
}

/**
 * 提供一个一种建立在原有[Flow]基础上的操作，不破坏flow链
 * 对原有数据进行处理之后，再返回另一种格式数据的操作符
 *
 * @param [T] 原数据
 * @param R 期望得到的新结果
 * @param block 进行[T] -> [R]的处理
 */
fun <T, R> Flow<T>.operateResult(block: suspend (T) -> R): Flow<R> {
    return transform { value ->
        val newResult: R = block(value)
        emit(newResult)
    }
}
