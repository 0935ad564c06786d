// Stand-in for TakePhoto (com.jph.takephoto, not served): a taken picture's file and, when it was
// compressed, the compressed file.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    @Override
    public String toString() {
        return "TImage{originalPath=" + originalPath + ", compressPath=" + compressPath + "}";
    }
}
