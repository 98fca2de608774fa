package app.wave;

import app.board3.BoardCell;
import app.board2.Tile;
import app.collect.FluentList;
import app.config.GameConfig;
import app.levelselect.ItemPopup;
import game.GameRuntime;
import value.IntValue;

/**
 * The three boosters of a level: find (highlights a triple that can be taken), undo (tiles on
 * the bar go back to the board) and shuffle (the tiles on the board swap places). Each use
 * spends one from the saved counts; with none left the "more items" popup opens instead.
 */
public class Boosters
{
    public final Find find = new Find();
    public final Undo undo = new Undo();
    public final Shuffle shuffle = new Shuffle();

    /**
     * Shows the saved booster counts on the HUD.
     */
    public void refresh()
    {
        GameConfig.levelScreen.setSearchCount(GameConfig.boosterModule.iconCounter("item_search").getValue());
        GameConfig.levelScreen.setRetryCount(GameConfig.boosterModule.iconCounter("item_retry").getValue());
        GameConfig.levelScreen.setShuffleCount(GameConfig.boosterModule.iconCounter("item_shuffle").getValue());
    }

    /**
     * Takes one booster of the icon from the saved counts. With none left, offers more in the
     * booster popup and returns false.
     */
    public boolean spend(String icon)
    {
        IntValue count = GameConfig.boosterModule.iconCounter(icon);
        if (count.getValue() <= 0)
        {
            GameConfig.boosterModule.offerAction.accept(new ItemPopup.ItemData(icon,
                    GameConfig.boosterModule.iconAmount(icon), GameConfig.boosterModule.iconAmount(icon),
                    GameConfig.boosterModule.iconCost(icon)));
            return false;
        }
        count.subtract(1);
        GameRuntime.analyticsHelper.saveDump();
        refresh();
        return true;
    }

    /** Find: highlights the tiles that complete the cheapest triple the bar has room for. */
    public class Find
    {
        public void use()
        {
            FluentList<BoardCell> hint = findTriple();
            if (hint.isEmpty() || !spend("item_search"))
                return;
            for (BoardCell cell : hint)
                cell.select();
        }

        /**
         * The board tiles to take so that one picture is three times on the bar, choosing the
         * picture with the fewest covering tiles, those included when counting the bar's room.
         * Empty when no picture can be completed.
         */
        public FluentList<BoardCell> findTriple()
        {
            TripleChecker checker = GameConfig.levelController.game.checker;
            FluentList<BoardCell> board = GameConfig.levelController.layout.getActiveCells();
            FluentList<Integer> numbers = new FluentList<>();
            for (BoardCell cell : board)
            {
                if (numbers.notContains(cell.number))
                    numbers.add(cell.number);
            }

            FluentList<BoardCell> best = new FluentList<>();
            int bestCost = -1;
            for (int number : numbers)
            {
                int onBar = 0;
                for (BoardCell cell : GameConfig.levelController.bar.cells)
                {
                    if (cell.number == number)
                        onBar++;
                }
                int need = 3 - onBar;
                FluentList<BoardCell> same = new FluentList<>();
                for (BoardCell cell : board)
                {
                    if (cell.number == number)
                        same.add(cell);
                }
                if (need <= 0 || same.size() < need)
                    continue;
                same.sort((a, b) -> Integer.compare(checker.coverOf(a).size(), checker.coverOf(b).size()));

                FluentList<BoardCell> take = new FluentList<>();
                FluentList<Tile> cover = new FluentList<>();
                for (int i = 0; i < need; i++)
                {
                    take.add(same.get(i));
                    for (Tile tile : checker.coverOf(same.get(i)))
                        cover.addUnique(tile);
                }
                for (BoardCell cell : take)
                    cover.removeValue(cell.tile);

                int cost = cover.size();
                if (cost + need <= GameConfig.levelController.bar.freeCellCount() && (bestCost < 0 || cost < bestCost))
                {
                    best = take;
                    bestCost = cost;
                }
            }
            return best;
        }
    }

    /** Undo: the last tiles on the bar go back to their places on the board. */
    public class Undo
    {
        public void use()
        {
            if (GameConfig.levelController.bar.cells.isEmpty() || !spend("item_retry"))
                return;
            GameConfig.levelController.battleController.undo();
        }

        /**
         * After the bar filled up: uses one owned undo and plays on.
         */
        public void restore()
        {
            IntValue count = GameConfig.boosterModule.iconCounter("item_retry");
            if (count.getValue() > 0)
            {
                count.subtract(1);
                GameRuntime.analyticsHelper.saveDump();
            }
            refresh();
            GameConfig.levelController.battleController.undo();
        }
    }

    /** Shuffle: the tiles on the board swap places. */
    public class Shuffle
    {
        public void use()
        {
            if (GameConfig.levelController.layout.getActiveCells().size() < 2 || !spend("item_shuffle"))
                return;
            GameConfig.levelController.battleController.shuffle();
        }
    }
}
