package de.pritavio.GameAPI;

/**
 * Gets told by BlendRaster.paint once the raster has run past its end.
 */
public interface RasterListener {

    public void rasterFinished(BlendRaster br);
}
