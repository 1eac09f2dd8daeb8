package com.garlatia.appstore.model;

import com.tv.base.data.BaseResponse;

/** 详情接口响应（返回 data 为 AppDetailInfo） */
public final class AppDetailResponse extends BaseResponse<AppDetailInfo> { }
