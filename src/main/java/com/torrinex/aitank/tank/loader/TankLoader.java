/*
 * Reads and writes a tank file as XML through the loader supplied by AiTankXmlLoaderFactory.
 */
package com.torrinex.aitank.tank.loader;

import com.torrinex.aitank.data.loader.AiTankXmlLoaderFactory;
import com.torrinex.aitank.tank.AiTank;
import com.torrinex.data.loader.LoaderExceptionBaseX;

import java.io.File;

/**
 * Loads a tank file.
 */
public class TankLoader {

  public TankLoader() {
    super();
  }

  public static AiTank loadTank(File tankFile) throws LoaderExceptionBaseX {
    // The loader is given the absolute path, and its result is cast to AiTank.
    return (AiTank) AiTankXmlLoaderFactory.getTankLoader().getObjectFromFile(tankFile.getAbsolutePath());
  }

  public static void saveTank(File tankFile, AiTank tank) throws LoaderExceptionBaseX {
    AiTankXmlLoaderFactory.getTankLoader().writeObjectToFile(tank, tankFile);
  }
}
