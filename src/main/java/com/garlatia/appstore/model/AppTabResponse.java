package com.garlatia.appstore.model;

import com.tv.base.data.BaseResponse;

import java.util.List;

/** tab 列表接口响应（返回 data 为 TabInfo 列表） */
public final class AppTabResponse extends BaseResponse<List<? extends TabInfo>> { }
