package com.garlatia.appstore.model;

import com.tv.base.data.BaseResponse;

import java.util.List;

/** 搜索推荐接口响应（返回 data 为 AppInfo 列表） */
public final class SearchRecommendResponse extends BaseResponse<List<? extends AppInfo>> { }
