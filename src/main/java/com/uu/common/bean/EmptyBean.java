/*
 * Class with no members, usable wherever a type is required but no data is carried.
 */
package com.uu.common.bean;

public class EmptyBean {

}
