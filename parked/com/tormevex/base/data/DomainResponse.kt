/*
 * Specializes the generic response wrapper so its payload is a DomainData.
 */
package com.tormevex.base.data

import api.DomainData

class DomainResponse : BaseResponse<DomainData>()
