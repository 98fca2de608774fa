package app.wave;

import game.GameRuntime;

/**
 * The bar's settings: how many tiles it holds before the level is lost.
 */
public class WaveSettings
{
    /**
     * Seven cells, or eight once the player has bought the 8th cell (CoinShopScreen).
     */
    public static int getMaxCells()
    {
        return hasEighthCell() ? 8 : 7;
    }

    /**
     * 1 when the 8th cell is owned, 0 when not. WaveLoader hides the 8th-cell button when this
     * equals the remote setting eighthCellHiddenFlag.
     */
    public static int getEighthCellFlag()
    {
        return hasEighthCell() ? 1 : 0;
    }

    public static boolean hasEighthCell()
    {
        return GameRuntime.analyticsHelper != null
                && GameRuntime.analyticsHelper.value != null
                && GameRuntime.analyticsHelper.value.eighthCellBought;
    }
}
