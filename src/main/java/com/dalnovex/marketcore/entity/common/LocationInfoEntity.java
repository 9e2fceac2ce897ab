package com.dalnovex.marketcore.entity.common;

/**
 * Names the reply type of the city list request. The reply is parsed as raw JSON by
 * CityListParser, so this type carries no fields.
 */
public class LocationInfoEntity implements IEntity {
}
