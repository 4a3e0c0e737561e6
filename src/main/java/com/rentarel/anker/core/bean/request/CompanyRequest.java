/*
 * Request body carrying a company id and name, together with the current user's token.
 */
package com.rentarel.anker.core.bean.request;

import com.rentarel.anker.core.bean.response.UserResponse;

public class CompanyRequest {
    /**
     * CompanyId : 12
     * CompanyName : 13
     */

    private String TokenId;
    private String CompanyId;
    private String CompanyName;

    public CompanyRequest(String companyId, String companyName) {
        // The token is read once, when the object is built. If UserResponse.getUser() returns null
        // here, this line throws NullPointerException. A token that changes later is only picked
        // up through setTokenId.
        this.TokenId = UserResponse.getUser().getTokenId();
        this.CompanyId = companyId;
        this.CompanyName = companyName;
    }

    public String getTokenId() {
        return TokenId;
    }

    public void setTokenId(String tokenId) {
        TokenId = tokenId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

}
