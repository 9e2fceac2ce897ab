/*
 * Marker type: entities implementing it are Serializable and add no methods.
 */
package com.dalnovex.contentproviderdemo.db.entity;

import java.io.Serializable;

public interface IEntity extends Serializable {
}
