package com.dalnovex.marketcore.entity.common;

import java.io.Serializable;

/**
 * interface of  the Entity
 */
public interface IEntity extends Serializable {
}
