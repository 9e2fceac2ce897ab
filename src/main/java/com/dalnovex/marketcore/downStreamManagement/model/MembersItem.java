package com.dalnovex.marketcore.downStreamManagement.model;

import com.dalnovex.marketcore.entity.common.BaseEntity;

public class MembersItem extends BaseEntity {
}
