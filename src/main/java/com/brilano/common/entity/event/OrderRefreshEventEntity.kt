/*
 * Event object whose isRefresh flag is true when it is built without arguments.
 */
package com.brilano.common.entity.event

class OrderRefreshEventEntity(val isRefresh: Boolean = true)
