/*
 * Search response that carries SearchData inside the shared BaseResponse envelope.
 */
package com.tv.base.data.search;

import com.tv.base.data.BaseResponse;

public final class SearchResponse extends BaseResponse<SearchData> {

    public SearchResponse() {
        super(0, null, null, null, 15, null);
    }
}
