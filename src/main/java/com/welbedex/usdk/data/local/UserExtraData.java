package com.welbedex.usdk.data.local;

/**
 * 游戏提交的扩展数据
 */
public class UserExtraData {
}
