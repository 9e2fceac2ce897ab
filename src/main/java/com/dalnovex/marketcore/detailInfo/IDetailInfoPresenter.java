/*
 * Declares nothing beyond CoreService; it only names a service type.
 */
package com.dalnovex.marketcore.detailInfo;

import com.dalnovex.marketcore.CoreService;

public interface IDetailInfoPresenter extends CoreService{

}
