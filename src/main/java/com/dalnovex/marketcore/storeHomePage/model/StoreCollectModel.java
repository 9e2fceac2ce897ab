/*
 * Empty entity type that adds nothing beyond implementing IEntity.
 */
package com.dalnovex.marketcore.storeHomePage.model;

import com.dalnovex.marketcore.entity.common.IEntity;

public class StoreCollectModel  implements IEntity{

}
