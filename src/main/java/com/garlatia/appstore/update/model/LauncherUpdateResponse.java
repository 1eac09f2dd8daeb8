package com.garlatia.appstore.update.model;

import com.tv.base.data.BaseResponse;

/**
 * 启动器自身版本检查接口响应。
 * 与通用 BaseResponse 结构一致，data 为 LauncherUpdateInfo。
 */
public final class LauncherUpdateResponse extends BaseResponse<LauncherUpdateInfo> {
}
