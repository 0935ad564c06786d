// Stand-in for TakePhoto (com.jph.takephoto, not served): the result of taking a picture.
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "TResult{image=" + image + "}";
    }
}
