// Stand-in for the Adobe Creative SDK image editor's tool list (not served).
package com.adobe.creativesdk.aviary.internal.filters;

public class ToolsFactory {
    public enum Tools {CROP, ORIENTATION, BLUR, MEME, DRAW, TEXT}
}
