// Stand-in for com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo of the LiteAV player demo module (not
// served): only named as a parameter type of IController; the code reads none of its fields.
package com.tencent.liteav.demo.play.bean;

public class TCPlayKeyFrameDescInfo {
}
