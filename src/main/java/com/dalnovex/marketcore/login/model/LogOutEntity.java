package com.dalnovex.marketcore.login.model;

import com.dalnovex.marketcore.entity.common.BaseMsgEntity;

/**
 * Reply of the logout request: code 0 when the session has ended.
 */
public class LogOutEntity extends BaseMsgEntity {
}
