package app.editor;

import app.component.Component;
import app.board.BoardCell;
import app.callbacks.Action;
import app.callbacks.Task;
import app.collect.FluentList;
import app.config.GameConfig;
import func.Mapper;
import app.model2.Atlas;
import app.model2.Map2;
import game.Colors;
import game.TimeUtils;
import loader.NativeLoader;

public class GameActions extends Component<GameActions> {

    static {
        NativeLoader.init();
    }

    public static FluentList<BoardCell> getMovableCells(GameActions entity) {
        return entity.getFlaggedCells();
    }

    public static FluentList<BoardCell> getRemovableCells(GameActions entity) {
        return entity.getDeletableCells();
    }

    public static int getPrice(int moveCount) {
        return computePrice(moveCount);
    }

    /**
     * Integer division drops the remainder. For example, 12 moves give 12 / 5 + 15 = 17, and that
     * value then goes through TimeUtils.clamp with 70.
     */
    public static int computePrice(int moveCount) {
        return TimeUtils.min(moveCount / 5 + 15, 70);
    }

    public final FluentList<BoardCell> getFlaggedCells() {
        return GameConfig.soundBank.getAllUnits().filter(new Mapper<BoardCell, Boolean>() {
            @Override
            public Boolean apply(BoardCell cell) {
                return cell.isChained();
            }
        });
    }

    public final FluentList<BoardCell> getDeletableCells() {
        return GameConfig.soundBank.getIdleUnits().filter(new Mapper<BoardCell, Boolean>() {
            @Override
            public Boolean apply(BoardCell unit) {
                return unit.getButton().enabled;
            }
        });
    }

    /**
     * Selection is relative to the current position: at move 4, a peekCount of -1 selects 3.
     */
    public Action<Integer> valueHandler = new Action<Integer>() {
        @Override
        public void accept(Integer peekCount) {
            GameConfig.soundBank.trySelectUnit(GameConfig.soundBank.moveCounter.getMoves() + peekCount);
        }
    };

    public Task stepAction = new Task() {
        @Override
        public void execute() {
            // Every level is changed before the camera, save and refresh steps run, so those steps
            // see all levels in the same state.
            for (MapGrid view : GameConfig.soundBank.levels) view.rebuildCells();
            GameConfig.soundBank.updateCamera();
            GameConfig.soundBank.saveAllUnits();
            GameConfig.soundBank.unitManager.refresh();
        }
    };

    public Task stepIfMultiple = new Task() {
        @Override
        public void execute() {
            // Only the first level's count is checked, but the change is applied to every level,
            // so all levels are expected to share their size.
            if (GameConfig.soundBank.levels.first().cellCount() > 1) {
                for (MapGrid view : GameConfig.soundBank.levels) view.selectLeft();
                GameConfig.soundBank.updateCamera();
                GameConfig.soundBank.saveAllUnits();
                GameConfig.soundBank.unitManager.refresh();
            }
        }
    };
    public Task clearAction = new Task() {
        @Override
        public void execute() {
            for (MapGrid view : GameConfig.soundBank.levels) view.updateCells();
            GameConfig.soundBank.updateCamera();
            GameConfig.soundBank.saveAllUnits();
            GameConfig.soundBank.unitManager.refresh();
        }
    };

    public Task toggleAction = new Task() {
        @Override
        public void execute() {
            if (GameConfig.soundBank.levels.first().cellCount() > 1) {
                for (MapGrid view : GameConfig.soundBank.levels) view.selectRight();
                GameConfig.soundBank.updateCamera();
                GameConfig.soundBank.saveAllUnits();
                GameConfig.soundBank.unitManager.refresh();
            }
        }
    };

    public Task removeAction = new Task() {
        @Override
        public void execute() {
            for (MapGrid view : GameConfig.soundBank.levels) view.addRowBelow();
            GameConfig.soundBank.updateCamera();
            GameConfig.soundBank.saveAllUnits();
            GameConfig.soundBank.unitManager.refresh();
        }
    };

    public Task removeIfMultiple = new Task() {
        @Override
        public void execute() {
            if (GameConfig.soundBank.levels.first().rowCount() > 1) {
                for (MapGrid view : GameConfig.soundBank.levels) view.selectFirst();
                GameConfig.soundBank.updateCamera();
                GameConfig.soundBank.saveAllUnits();
                GameConfig.soundBank.unitManager.refresh();
            }
        }
    };

    public Task addAction = new Task() {
        @Override
        public void execute() {
            for (MapGrid view : GameConfig.soundBank.levels) view.addRowAbove();
            GameConfig.soundBank.updateCamera();
            GameConfig.soundBank.saveAllUnits();
            GameConfig.soundBank.unitManager.refresh();
        }
    };
    public Task addIfMultiple = new Task() {
        @Override
        public void execute() {
            if (GameConfig.soundBank.levels.first().rowCount() > 1) {
                for (MapGrid view : GameConfig.soundBank.levels) view.selectLast();
                GameConfig.soundBank.updateCamera();
                GameConfig.soundBank.saveAllUnits();
                GameConfig.soundBank.unitManager.refresh();
            }
        }
    };

    public Task newLayerAction = new Task() {
        @Override
        public void execute() {
            // This template map has a single layer, row and column holding 0.
            Map2 newMap = Map2.layersSchema.readFromPath("{\"layers\":[{\"rows\":[{\"cols\":[0]}]}],\"nType\":10}");
            // The new map goes in just after the current one and is then selected, so the current
            // map keeps its index.
            GameConfig.animSet.maps.addAt(newMap, GameConfig.soundBank.moveCounter.getMoves() + 1);
            GameConfig.soundBank.trySelectUnit(GameConfig.soundBank.moveCounter.getMoves() + 1);
        }
    };

    public Task parseInputAction = new Task() {
        @Override
        public void execute() {
            TimeUtils.prompt("", "", new Action<String>() {
                @Override
                public void accept(String text) {
                    // Text that is not an integer leaves the selection unchanged.
                    try {
                        int i = Integer.parseInt(text);
                        GameConfig.soundBank.trySelectUnit(i);
                    } catch (Exception ignored) {

                    }
                }
            });
        }
    };
    public Task deleteCellAction = new Task() {
        @Override
        public void execute() {
            // Returns without changes when the current index is outside the map list, including
            // when the list is empty.
            if (GameConfig.soundBank.moveCounter.getMoves() < 0 || GameConfig.soundBank.moveCounter.getMoves() >= GameConfig.animSet.maps.size())
                return;
            GameConfig.animSet.maps.removeAt(GameConfig.soundBank.moveCounter.getMoves());
            // Removing the last map leaves the index one past the end, so it steps back one. With
            // three maps at index 2, the index becomes 1. Removing the only map leaves the index
            // at -1.
            if (GameConfig.soundBank.moveCounter.getMoves() == GameConfig.animSet.maps.size()) {
                GameConfig.soundBank.moveCounter.setMoves(GameConfig.soundBank.moveCounter.getMoves() - 1);
            }
            GameConfig.soundBank.trySelectUnit(GameConfig.soundBank.moveCounter.getMoves());
        }
    };
    public Task toggleFlag = new Task() {
        @Override
        public void execute() {
            GameConfig.soundBank.layerNavigator.layerSelected = !GameConfig.soundBank.layerNavigator.layerSelected;
            GameConfig.soundBank.saveAllUnits();
        }
    };

    public Task clearCellsAction = new Task() {
        @Override
        public void execute() {
            // Every chained cell is toggled, then units and game are saved before the score label
            // is redrawn.
            FluentList<BoardCell> movables = getMovableCells(GameActions.this);
            for (BoardCell c : movables) c.toggle();
            GameConfig.soundBank.saveAllUnits();
            GameConfig.soundBank.saveGame();
            GameConfig.soundBank.gameActions.showScoreAction.execute();
        }
    };

    public Task buyAction = new Task() {
        @Override
        public void execute() {
            // The target is three points per unit of price: 12 moves give a price of 17 and a
            // target of 51.
            int targetScore = getPrice(GameConfig.soundBank.moveCounter.getMoves()) * 3;
            int scoreVal = GameConfig.soundBank.getTotalCount();
            FluentList<BoardCell> arr = getRemovableCells(GameActions.this).shuffle();
            // Stops with nothing toggled when even all removable cells together cannot reach the
            // target.
            if (arr.size() + scoreVal < targetScore) {
                TimeUtils.log("Not enough");
                return;
            }
            // Toggles shuffled removable cells one at a time until the total reaches the target.
            // The check above counts one point per cell, so this loop relies on each toggle adding
            // at least one.
            while (targetScore > GameConfig.soundBank.getTotalCount()) {
                arr.removeFirst().toggle();
                GameConfig.soundBank.saveAllUnits();
            }
            GameConfig.soundBank.saveGame();
            GameConfig.soundBank.gameActions.showScoreAction.execute();
        }
    };
    public Task showScoreAction = new Task() {
        @Override
        public void execute() {
            // Shows the price still open, the price, and the reachable total over three. Price 17,
            // total 30 and 12 removable cells give "+7 (17)" followed by (12 + 30) / 3 = 14
            // through TimeUtils.formatNumber. The label is highlighted only when the total equals
            // exactly three times the price.
            GameConfig.soundBank.mapScreen.checkButton.setText(
                "+" + (getPrice(GameConfig.soundBank.moveCounter.getMoves()) - GameConfig.soundBank.getTotalCount() / 3) + " (" + getPrice(GameConfig.soundBank.moveCounter.getMoves()) + ") " +
                    TimeUtils.round((getRemovableCells(GameActions.this).size() + GameConfig.soundBank.getTotalCount()) / 3f, 1)
            ).setColor(GameConfig.soundBank.getTotalCount() == getPrice(GameConfig.soundBank.moveCounter.getMoves()) * 3 ? Colors.HIGHLIGHT : Colors.NORMAL);

        }
    };

    public Task shareAction = new Task() {
        @Override
        public void execute() {
            // Shares the whole animSet as encoded by Atlas.codec.
            TimeUtils.share(Atlas.mapsSchema.toJson(GameConfig.animSet));
        }
    };
    public Task toggleVersionAction = new Task() {
        @Override
        public void execute() {
            GameConfig.soundBank.mirrorRows = !GameConfig.soundBank.mirrorRows;
            GameConfig.soundBank.mapScreen.verButton.setText("Ver " + (GameConfig.soundBank.mirrorRows ? "1" : "0"));
        }
    };
    public Task toggleHorizontalAction = new Task() {
        @Override
        public void execute() {
            GameConfig.soundBank.mirrorColumns = !GameConfig.soundBank.mirrorColumns;
            GameConfig.soundBank.mapScreen.horButton.setText("Hor " + (GameConfig.soundBank.mirrorColumns ? "1" : "0"));
        }
    };
    public Task toggleXeoAction = new Task() {
        @Override
        public void execute() {
            GameConfig.soundBank.mirrorBoth = !GameConfig.soundBank.mirrorBoth;
            GameConfig.soundBank.mapScreen.xeoButton.setText("Xeo " + (GameConfig.soundBank.mirrorBoth ? "1" : "0"));
        }
    };
    public Task toggleBits2Action = new Task() {
        @Override
        public void execute() {
            // The three bit flags are exclusive: turning one on clears the other two, and turning
            // it off leaves all three off. All labels are rewritten because any of them may have
            // changed.
            GameConfig.soundBank.rotateHalf = !GameConfig.soundBank.rotateHalf;
            GameConfig.soundBank.rotateQuarter = false;
            GameConfig.soundBank.mirrorAll = false;
            GameConfig.soundBank.mapScreen.bi2Button.setText("bi2 " + (GameConfig.soundBank.rotateHalf ? "1" : "0"));
            GameConfig.soundBank.mapScreen.bi4Button.setText("bi4 " + (GameConfig.soundBank.rotateQuarter ? "1" : "0"));
            GameConfig.soundBank.mapScreen.bi8Button.setText("bi8 " + (GameConfig.soundBank.mirrorAll ? "1" : "0"));
        }
    };
    public Task toggleBits4Action = new Task() {
        @Override
        public void execute() {
            GameConfig.soundBank.rotateQuarter = !GameConfig.soundBank.rotateQuarter;
            GameConfig.soundBank.rotateHalf = false;
            GameConfig.soundBank.mirrorAll = false;
            GameConfig.soundBank.mapScreen.bi2Button.setText("bi2 " + (GameConfig.soundBank.rotateHalf ? "1" : "0"));
            GameConfig.soundBank.mapScreen.bi4Button.setText("bi4 " + (GameConfig.soundBank.rotateQuarter ? "1" : "0"));
            GameConfig.soundBank.mapScreen.bi8Button.setText("bi8 " + (GameConfig.soundBank.mirrorAll ? "1" : "0"));
        }
    };
    public Task toggleBits8Action = new Task() {
        @Override
        public void execute() {
            GameConfig.soundBank.mirrorAll = !GameConfig.soundBank.mirrorAll;
            GameConfig.soundBank.rotateQuarter = false;
            GameConfig.soundBank.rotateHalf = false;
            GameConfig.soundBank.mapScreen.bi2Button.setText("bi2 " + (GameConfig.soundBank.rotateHalf ? "1" : "0"));
            GameConfig.soundBank.mapScreen.bi4Button.setText("bi4 " + (GameConfig.soundBank.rotateQuarter ? "1" : "0"));
            GameConfig.soundBank.mapScreen.bi8Button.setText("bi8 " + (GameConfig.soundBank.mirrorAll ? "1" : "0"));
        }
    };
    public Task refreshAction = new Task() {
        @Override
        public void execute() {
            GameConfig.soundBank.resetSelection();
        }
    };

    public Task hideAction = new Task() {
        @Override
        public void execute() {
            // Like the other render actions, this does nothing unless the total count is a
            // multiple of three. The second argument is the placement delay.
            GameConfig.soundBank.renderController.applyIfReady(false, 0);
        }
    };

    public Task showAction = new Task() {

        @Override
        public void execute() {
            GameConfig.soundBank.renderController.applyIfReady(true, 0);
        }
    };
    public Task showSlowAction = new Task() {
        @Override
        public void execute() {
            // Same as showAction, but with a placement delay of 0.6 instead of 0.
            GameConfig.soundBank.renderController.applyIfReady(true, 0.6f);
        }
    };
}
