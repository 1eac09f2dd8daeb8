/*
 * Fixes BaseResponse's generic payload to SearchData for search replies.
 */
package com.tormevex.base.data.search

import com.tormevex.base.data.BaseResponse

class SearchResponse : BaseResponse<SearchData>()
