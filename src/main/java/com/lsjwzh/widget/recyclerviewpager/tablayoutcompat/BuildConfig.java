package com.lsjwzh.widget.recyclerviewpager.tablayoutcompat;

public final class BuildConfig {
}
