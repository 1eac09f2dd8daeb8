/*
 * Domain response that holds DomainData in the shared BaseResponse envelope.
 */
package com.tv.base.data;

public final class DomainResponse extends BaseResponse<DomainData> {

    public DomainResponse() {
        super();
    }
}
