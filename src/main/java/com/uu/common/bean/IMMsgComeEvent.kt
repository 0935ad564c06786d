/*
 * Declares an empty class; instances carry no data, so only their type distinguishes them.
 */
package com.uu.common.bean

class IMMsgComeEvent
