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

    public static FluentList<BoardCell> getChainedCells(GameActions actions) {
        return actions.getChainedCells();
    }

    public static FluentList<BoardCell> getFillableCells(GameActions actions) {
        return actions.getFillableCells();
    }

    public static int getTargetTriples(int mapIndex) {
        return computeTargetTriples(mapIndex);
    }

    /**
     * Integer division drops the remainder. For example, map 12 gives 12 / 5 + 15 = 17, and that
     * value then goes through TimeUtils.min with 70.
     */
    public static int computeTargetTriples(int mapIndex) {
        return TimeUtils.min(mapIndex / 5 + 15, 70);
    }

    public final FluentList<BoardCell> getChainedCells() {
        return GameConfig.editor.getAllCells().filter(new Mapper<BoardCell, Boolean>() {
            @Override
            public Boolean apply(BoardCell cell) {
                return cell.isChained();
            }
        });
    }

    public final FluentList<BoardCell> getFillableCells() {
        return GameConfig.editor.getOffCells().filter(new Mapper<BoardCell, Boolean>() {
            @Override
            public Boolean apply(BoardCell cell) {
                return cell.getButton().enabled;
            }
        });
    }

    /**
     * Selection is relative to the current map: at map 4, a step of -1 selects 3.
     */
    public Action<Integer> mapSelector = new Action<Integer>() {
        @Override
        public void accept(Integer step) {
            GameConfig.editor.trySelectMap(GameConfig.editor.mapCounter.getMapIndex() + step);
        }
    };

    public Task addColumnLeftAction = new Task() {
        @Override
        public void execute() {
            // Every layer is changed before the camera, save and refresh steps run, so those steps
            // see all layers in the same state.
            for (MapGrid view : GameConfig.editor.layers) view.addColumnLeft();
            GameConfig.editor.layoutLayers();
            GameConfig.editor.refreshLayers();
            GameConfig.editor.tray.refresh();
        }
    };

    public Task removeColumnLeftAction = new Task() {
        @Override
        public void execute() {
            // Only the first layer's count is checked, but the change is applied to every layer,
            // so all layers are expected to share their size.
            if (GameConfig.editor.layers.first().columnCount() > 1) {
                for (MapGrid view : GameConfig.editor.layers) view.removeColumnLeft();
                GameConfig.editor.layoutLayers();
                GameConfig.editor.refreshLayers();
                GameConfig.editor.tray.refresh();
            }
        }
    };
    public Task addColumnRightAction = new Task() {
        @Override
        public void execute() {
            for (MapGrid view : GameConfig.editor.layers) view.addColumnRight();
            GameConfig.editor.layoutLayers();
            GameConfig.editor.refreshLayers();
            GameConfig.editor.tray.refresh();
        }
    };

    public Task removeColumnRightAction = new Task() {
        @Override
        public void execute() {
            if (GameConfig.editor.layers.first().columnCount() > 1) {
                for (MapGrid view : GameConfig.editor.layers) view.removeColumnRight();
                GameConfig.editor.layoutLayers();
                GameConfig.editor.refreshLayers();
                GameConfig.editor.tray.refresh();
            }
        }
    };

    public Task addRowBottomAction = new Task() {
        @Override
        public void execute() {
            for (MapGrid view : GameConfig.editor.layers) view.addRowBottom();
            GameConfig.editor.layoutLayers();
            GameConfig.editor.refreshLayers();
            GameConfig.editor.tray.refresh();
        }
    };

    public Task removeRowTopAction = new Task() {
        @Override
        public void execute() {
            if (GameConfig.editor.layers.first().rowCount() > 1) {
                for (MapGrid view : GameConfig.editor.layers) view.removeRowTop();
                GameConfig.editor.layoutLayers();
                GameConfig.editor.refreshLayers();
                GameConfig.editor.tray.refresh();
            }
        }
    };

    public Task addRowTopAction = new Task() {
        @Override
        public void execute() {
            for (MapGrid view : GameConfig.editor.layers) view.addRowTop();
            GameConfig.editor.layoutLayers();
            GameConfig.editor.refreshLayers();
            GameConfig.editor.tray.refresh();
        }
    };
    public Task removeRowBottomAction = new Task() {
        @Override
        public void execute() {
            if (GameConfig.editor.layers.first().rowCount() > 1) {
                for (MapGrid view : GameConfig.editor.layers) view.removeRowBottom();
                GameConfig.editor.layoutLayers();
                GameConfig.editor.refreshLayers();
                GameConfig.editor.tray.refresh();
            }
        }
    };

    public Task newMapAction = new Task() {
        @Override
        public void execute() {
            // This template map has a single layer, row and column holding 0.
            Map2 newMap = Map2.layersSchema.readFromPath("{\"layers\":[{\"rows\":[{\"cols\":[0]}]}],\"nType\":10}");
            // The new map goes in just after the current one and is then selected, so the current
            // map keeps its index.
            GameConfig.levelMaps.maps.addAt(newMap, GameConfig.editor.mapCounter.getMapIndex() + 1);
            GameConfig.editor.trySelectMap(GameConfig.editor.mapCounter.getMapIndex() + 1);
        }
    };

    public Task goToMapAction = new Task() {
        @Override
        public void execute() {
            TimeUtils.prompt("", "", new Action<String>() {
                @Override
                public void accept(String text) {
                    // Text that is not an integer leaves the selection unchanged.
                    try {
                        GameConfig.editor.trySelectMap(Integer.parseInt(text));
                    } catch (Exception ignored) {

                    }
                }
            });
        }
    };
    public Task removeMapAction = new Task() {
        @Override
        public void execute() {
            // Returns without changes when the current index is outside the map list, including
            // when the list is empty.
            if (GameConfig.editor.mapCounter.getMapIndex() < 0 || GameConfig.editor.mapCounter.getMapIndex() >= GameConfig.levelMaps.maps.size())
                return;
            GameConfig.levelMaps.maps.removeAt(GameConfig.editor.mapCounter.getMapIndex());
            // Removing the last map leaves the index one past the end, so it steps back one. With
            // three maps at index 2, the index becomes 1. Removing the only map leaves the index
            // at -1.
            if (GameConfig.editor.mapCounter.getMapIndex() == GameConfig.levelMaps.maps.size()) {
                GameConfig.editor.mapCounter.setMapIndex(GameConfig.editor.mapCounter.getMapIndex() - 1);
            }
            GameConfig.editor.trySelectMap(GameConfig.editor.mapCounter.getMapIndex());
        }
    };
    public Task toggleTintAction = new Task() {
        @Override
        public void execute() {
            GameConfig.editor.layerNavigator.tintLayersAbove = !GameConfig.editor.layerNavigator.tintLayersAbove;
            GameConfig.editor.refreshLayers();
        }
    };

    public Task autoRemoveAction = new Task() {
        @Override
        public void execute() {
            // Every chained cell is toggled, then the layers are refreshed and the maps saved before
            // the check label is redrawn.
            for (BoardCell cell : getChainedCells(GameActions.this)) cell.toggle();
            GameConfig.editor.refreshLayers();
            GameConfig.editor.saveMaps();
            GameConfig.editor.gameActions.checkAction.execute();
        }
    };

    public Task autoCellAction = new Task() {
        @Override
        public void execute() {
            // The target is three tiles per target triple: map 12 gives 17 triples and a target of
            // 51.
            int targetCount = getTargetTriples(GameConfig.editor.mapCounter.getMapIndex()) * 3;
            int count = GameConfig.editor.getTotalCount();
            FluentList<BoardCell> cells = getFillableCells(GameActions.this).shuffle();
            // Stops with nothing toggled when even all fillable cells together cannot reach the
            // target.
            if (cells.size() + count < targetCount) {
                TimeUtils.log("Not enough");
                return;
            }
            // Toggles shuffled fillable cells one at a time until the total reaches the target.
            // The check above counts one point per cell, so this loop relies on each toggle adding
            // at least one.
            while (targetCount > GameConfig.editor.getTotalCount()) {
                cells.removeFirst().toggle();
                GameConfig.editor.refreshLayers();
            }
            GameConfig.editor.saveMaps();
            GameConfig.editor.gameActions.checkAction.execute();
        }
    };
    public Task checkAction = new Task() {
        @Override
        public void execute() {
            // Shows the triples still open, the target, and the reachable total over three. Target
            // 17, total 30 and 12 fillable cells give "+7 (17)" followed by (12 + 30) / 3 = 14
            // through TimeUtils.round. The label is highlighted only when the total equals
            // exactly three times the target.
            GameConfig.editor.mapScreen.checkButton.setText(
                "+" + (getTargetTriples(GameConfig.editor.mapCounter.getMapIndex()) - GameConfig.editor.getTotalCount() / 3) + " (" + getTargetTriples(GameConfig.editor.mapCounter.getMapIndex()) + ") " +
                    TimeUtils.round((getFillableCells(GameActions.this).size() + GameConfig.editor.getTotalCount()) / 3f, 1)
            ).setColor(GameConfig.editor.getTotalCount() == getTargetTriples(GameConfig.editor.mapCounter.getMapIndex()) * 3 ? Colors.HIGHLIGHT : Colors.NORMAL);

        }
    };

    public Task shareAction = new Task() {
        @Override
        public void execute() {
            // Shares all of GameConfig.levelMaps as encoded by Atlas.codec.
            TimeUtils.share(Atlas.mapsSchema.toJson(GameConfig.levelMaps));
        }
    };
    public Task toggleVerticalAction = new Task() {
        @Override
        public void execute() {
            GameConfig.editor.mirrorRows = !GameConfig.editor.mirrorRows;
            GameConfig.editor.mapScreen.verButton.setText("Ver " + (GameConfig.editor.mirrorRows ? "1" : "0"));
        }
    };
    public Task toggleHorizontalAction = new Task() {
        @Override
        public void execute() {
            GameConfig.editor.mirrorColumns = !GameConfig.editor.mirrorColumns;
            GameConfig.editor.mapScreen.horButton.setText("Hor " + (GameConfig.editor.mirrorColumns ? "1" : "0"));
        }
    };
    public Task toggleXeoAction = new Task() {
        @Override
        public void execute() {
            GameConfig.editor.mirrorBoth = !GameConfig.editor.mirrorBoth;
            GameConfig.editor.mapScreen.xeoButton.setText("Xeo " + (GameConfig.editor.mirrorBoth ? "1" : "0"));
        }
    };
    public Task toggleHalfTurnAction = new Task() {
        @Override
        public void execute() {
            // The three turn flags are exclusive: turning one on clears the other two, and turning
            // it off leaves all three off. All labels are rewritten because any of them may have
            // changed.
            GameConfig.editor.rotateHalf = !GameConfig.editor.rotateHalf;
            GameConfig.editor.rotateQuarter = false;
            GameConfig.editor.mirrorAll = false;
            GameConfig.editor.mapScreen.bi2Button.setText("bi2 " + (GameConfig.editor.rotateHalf ? "1" : "0"));
            GameConfig.editor.mapScreen.bi4Button.setText("bi4 " + (GameConfig.editor.rotateQuarter ? "1" : "0"));
            GameConfig.editor.mapScreen.bi8Button.setText("bi8 " + (GameConfig.editor.mirrorAll ? "1" : "0"));
        }
    };
    public Task toggleQuarterTurnAction = new Task() {
        @Override
        public void execute() {
            GameConfig.editor.rotateQuarter = !GameConfig.editor.rotateQuarter;
            GameConfig.editor.rotateHalf = false;
            GameConfig.editor.mirrorAll = false;
            GameConfig.editor.mapScreen.bi2Button.setText("bi2 " + (GameConfig.editor.rotateHalf ? "1" : "0"));
            GameConfig.editor.mapScreen.bi4Button.setText("bi4 " + (GameConfig.editor.rotateQuarter ? "1" : "0"));
            GameConfig.editor.mapScreen.bi8Button.setText("bi8 " + (GameConfig.editor.mirrorAll ? "1" : "0"));
        }
    };
    public Task toggleMirrorAllAction = new Task() {
        @Override
        public void execute() {
            GameConfig.editor.mirrorAll = !GameConfig.editor.mirrorAll;
            GameConfig.editor.rotateQuarter = false;
            GameConfig.editor.rotateHalf = false;
            GameConfig.editor.mapScreen.bi2Button.setText("bi2 " + (GameConfig.editor.rotateHalf ? "1" : "0"));
            GameConfig.editor.mapScreen.bi4Button.setText("bi4 " + (GameConfig.editor.rotateQuarter ? "1" : "0"));
            GameConfig.editor.mapScreen.bi8Button.setText("bi8 " + (GameConfig.editor.mirrorAll ? "1" : "0"));
        }
    };
    public Task refreshAction = new Task() {
        @Override
        public void execute() {
            GameConfig.editor.loadMap();
        }
    };

    public Task playAction = new Task() {
        @Override
        public void execute() {
            // Like the other play actions, this does nothing unless the total count is a
            // multiple of three. The second argument is the placement delay.
            GameConfig.editor.renderController.playIfReady(false, 0);
        }
    };

    public Task fastAction = new Task() {

        @Override
        public void execute() {
            GameConfig.editor.renderController.playIfReady(true, 0);
        }
    };
    public Task slowAction = new Task() {
        @Override
        public void execute() {
            // Same as fastAction, but with a placement delay of 0.6 instead of 0.
            GameConfig.editor.renderController.playIfReady(true, 0.6f);
        }
    };
}
