/*
 * Holds the game's on-screen text as public fields, one anonymous LocalizedString or
 * ParamLocalizedString per message, and each one gives a fixed translation from six methods:
 * english, spanish, filipino, indonesian, portuguese and vietnamese. Most entries return string
 * literals. levelLabel, unlockLevelMessage, unlockCellMessage and the watchMultiplier factory
 * build their text from a caller-supplied value. levelLabel also takes its prefix from the level
 * entry, read through the shared GameRuntime.localizedStrings. A static initializer calls
 * NativeLoader.init() when the class is initialized, which is before any instance or field below
 * is built.
 */
package app.localization;

import game.GameRuntime;
import loader.NativeLoader;

/**
 * Every entry is an instance field, so each new LocalizedStrings builds its own full set of
 * anonymous objects. Nothing here is static apart from the initializer at the bottom.
 */
public class LocalizedStrings {

    /**
     * Each entry is an anonymous subclass that overrides the six language methods with literals,
     * so a lookup returns a constant and allocates nothing. If LocalizedString gains another
     * language method, every anonymous entry in this class has to supply it, unless the base type
     * provides a default.
     */
    public LocalizedString play = new LocalizedString() {
        @Override
        public String english() {
            return "Play";
        }

        @Override
        public String spanish() {
            return "Jugar";
        }

        @Override
        public String filipino() {
            return "Maglaro";
        }

        @Override
        public String indonesian() {
            return "Bermain";
        }

        @Override
        public String portuguese() {
            return "Toque";
        }

        @Override
        public String vietnamese() {
            return "Chơi";
        }

    };

    /**
     * The plain label for moving on after a level. nextLevelAlt carries the same six texts.
     */
    public LocalizedString nextLevel = new LocalizedString() {
        @Override
        public String english() {
            return "Next level";
        }


        @Override
        public String spanish() {
            return "Siguiente nivel";
        }
        @Override
        public String filipino() {
            return "Susunod na antas";
        }

        @Override
        public String indonesian() {
            return "Tingkat berikutnya";
        }

        @Override
        public String portuguese() {
            return "Próximo nível";
        }

        @Override
        public String vietnamese() {
            return "Cấp độ tiếp theo";
        }


    };
    /**
     * Returns exactly the same six strings as nextLevel but is a separate object. Editing the text
     * of one does not change the other, so both must be edited to keep them in step.
     */
    public LocalizedString nextLevelAlt = new LocalizedString() {
        @Override
        public String english() {
            return "Next level";
        }


        @Override
        public String spanish() {
            return "Siguiente nivel";
        }
        @Override
        public String filipino() {
            return "Susunod na antas";
        }

        @Override
        public String indonesian() {
            return "Tingkat berikutnya";
        }

        @Override
        public String portuguese() {
            return "Próximo nível";
        }

        @Override
        public String vietnamese() {
            return "Cấp độ tiếp theo";
        }
    };

    /**
     * A fixed label with no parameters. Its text does not depend on any other entry.
     */
    public LocalizedString back = new LocalizedString() {
        @Override
        public String english() {
            return "Back";
        }


        @Override
        public String spanish() {
            return "Regresa";
        }
        @Override
        public String filipino() {
            return "Bumalik";
        }

        @Override
        public String indonesian() {
            return "Kembali";
        }

        @Override
        public String portuguese() {
            return "Voltar";
        }

        @Override
        public String vietnamese() {
            return "Trở lại";
        }
    };
    /**
     * watchMultiplier repeats these same words in its own literals rather than reading this entry.
     * A change here has to be copied there by hand to stay consistent.
     */
    public LocalizedString watch = new LocalizedString() {
        @Override
        public String english() {
            return "Watch";
        }


        @Override
        public String spanish() {
            return "Ver";
        }
        @Override
        public String filipino() {
            return "Tingnan mo";
        }

        @Override
        public String indonesian() {
            return "Lihat";
        }

        @Override
        public String portuguese() {
            return "Vejo";
        }

        @Override
        public String vietnamese() {
            return "Xem";
        }
    };
    /**
     * levelLabel reads this entry through GameRuntime.localizedStrings and adds one space and a
     * number after it. Keep this text a bare word with no trailing space or punctuation, or the
     * label would read "Level  3" or "Level: 3".
     */
    public LocalizedString level = new LocalizedString() {
        @Override
        public String english() {
            return "Level";
        }

        @Override
        public String spanish() {
            return "Nivel";
        }
        @Override
        public String filipino() {
            return "Antas";
        }

        @Override
        public String indonesian() {
            return "Tingkat";
        }

        @Override
        public String portuguese() {
            return "Nível";
        }

        @Override
        public String vietnamese() {
            return "Cấp độ";
        }


    };
    /**
     * A fixed phrase that does not include a level number. Callers wanting the number use
     * levelLabel or build it themselves.
     */
    public LocalizedString levelComplete = new LocalizedString() {
        @Override
        public String english() {
            return "Level complete";
        }

        @Override

        public String spanish() {
            return "Nivel completo";
        }
        @Override
        public String filipino() {
            return "Kumpleto ang antas";
        }

        @Override
        public String indonesian() {
            return "Tingkat selesai";
        }

        @Override
        public String portuguese() {
            return "Nível completo";
        }

        @Override
        public String vietnamese() {
            return "Cấp độ hoàn thành";
        }


    };

    /**
     * All six methods ignore which language they belong to and call the same level.getCurrent(),
     * so the prefix depends only on what getCurrent returns. If it returns "Nivel", then
     * english(0) also gives "Nivel 1". The call goes through the static
     * GameRuntime.localizedStrings, not this instance's level field, so that field must be
     * non-null when a label is built.
     */
    public ParamLocalizedString<Integer> levelLabel = new ParamLocalizedString<Integer>() {
        @Override
        public String english(Integer param) {
            // param is zero-based: param 0 gives "<value> 1" and param 4 gives "<value> 5". The
            // parentheses around param+1 are required. Without them, string concatenation runs
            // left to right and param 0 would print "01". A null param throws NullPointerException
            // on unboxing. Integer.MAX_VALUE wraps to a negative number.
            return GameRuntime.localizedStrings.level.getCurrent()+" "+(param+1);
        }
        // The extra outer parentheses wrap the whole concatenation and do not change the result.
        // The output is identical to the other five methods.
        @Override
        public String spanish(Integer param) {
            return (GameRuntime.localizedStrings.level.getCurrent()+" "+(param+1));
        }

        @Override
        public String filipino(Integer param) {
            return GameRuntime.localizedStrings.level.getCurrent()+" "+(param+1);
        }

        @Override
        public String indonesian(Integer param) {
            return GameRuntime.localizedStrings.level.getCurrent()+" "+(param+1);
        }

        @Override
        public String portuguese(Integer param) {
            return GameRuntime.localizedStrings.level.getCurrent()+" "+(param+1);
        }

        @Override
        public String vietnamese(Integer param) {
            return GameRuntime.localizedStrings.level.getCurrent()+" "+(param+1);
        }
    };


    /**
     * Stored in upper case in every language, so callers display it as returned, without changing
     * the case.
     */
    public LocalizedString topPlayers = new LocalizedString() {

        @Override
        public String english() {
            return "TOP PLAYERS";
        }

        @Override
        public String spanish() {
            return "MEJORES JUGADORES";
        }
        @Override
        public String filipino() {
            return "PANGUNAHING MANLALARO";
        }

        @Override
        public String indonesian() {
            return "PEMAIN TOP";
        }

        @Override
        public String portuguese() {
            return "MELHORES JOGADORES";
        }

        @Override
        public String vietnamese() {
            return "NGƯỜI CHƠI HÀNG ĐẦU";
        }

    };
    /**
     * The ellipsis is written as three separate dots in every language, not a single ellipsis
     * character.
     */
    public LocalizedString loading = new LocalizedString() {
        @Override
        public String english() {
            return "Loading...";
        }

        @Override
        public String spanish() {
            return "Cargando...";
        }
        @Override
        public String filipino() {
            return "Naglo-load...";
        }

        @Override
        public String indonesian() {
            return "Memuat...";
        }

        @Override
        public String portuguese() {
            return "Carregando...";
        }

        @Override
        public String vietnamese() {
            return "Đang tải...";
        }

    };
    /**
     * A complete sentence with no placeholder, unlike yourRank, which expects a value to be
     * appended.
     */
    public LocalizedString loginToSeeRank = new LocalizedString() {
        @Override
        public String english() {
            return "Log in to see rank";
        }

        @Override
        public String spanish() {
            return "Inicie sesión para ver el rango";
        }

        @Override
        public String filipino() {
            return "Mag-log in upang makita ang ranggo";
        }

        @Override
        public String indonesian() {
            return "Masuk untuk melihat peringkat";
        }

        @Override
        public String portuguese() {
            return "Faça login para ver a classificação";
        }

        @Override
        public String vietnamese() {
            return "Đăng nhập để xem thứ hạng";
        }

    };

    /**
     * Every language ends with a colon and a space, so a caller can append the number directly.
     * For example, the English text plus 12 gives "Your rank: 12".
     */
    public LocalizedString yourRank = new LocalizedString() {
        @Override
        public String english() {
            return "Your rank: ";
        }

        @Override
        public String spanish() {
            return "Su rango: ";
        }

        @Override
        public String filipino() {
            return "Ang iyong ranggo: ";
        }

        @Override
        public String indonesian() {
            return "Peringkat Anda: ";
        }

        @Override
        public String portuguese() {
            return "Sua classificacão: ";
        }

        @Override
        public String vietnamese() {
            return "Thứ hạng của bạn: ";
        }

    };

    /**
     * A short form without the colon and trailing space that yourRank carries, so it reads as a
     * standalone word.
     */
    public LocalizedString rank = new LocalizedString() {
        @Override
        public String english() {
            return "Rank";
        }

        @Override
        public String spanish() {
            return "Rango";
        }

        @Override
        public String filipino() {
            return "Ranggo";
        }

        @Override
        public String indonesian() {
            return "Pangkat";
        }

        @Override
        public String portuguese() {
            return "Classificacão";
        }

        @Override
        public String vietnamese() {
            return "Thứ hạng";
        }

    };

    /**
     * A fixed single word. Nothing in this class appends to it or reads it.
     */
    public LocalizedString name = new LocalizedString() {
        @Override
        public String english() {
            return "Name";
        }

        @Override
        public String spanish() {
            return "Nombre";
        }

        @Override
        public String filipino() {
            return "Pangalan";
        }

        @Override
        public String indonesian() {
            return "Nama";
        }

        @Override
        public String portuguese() {
            return "Nome";
        }

        @Override
        public String vietnamese() {
            return "Tên";
        }

    };

    /**
     * A fixed single word with no trailing separator, so any appended value needs its own spacing.
     */
    public LocalizedString score = new LocalizedString() {
        @Override
        public String english() {
            return "Score";
        }

        @Override
        public String spanish() {
            return "Puntaje";
        }

        @Override
        public String filipino() {
            return "Iskor";
        }

        @Override
        public String indonesian() {
            return "Skor";
        }

        @Override
        public String portuguese() {
            return "Pontuação";
        }

        @Override
        public String vietnamese() {
            return "Điểm";
        }

    };

    /**
     * All-caps text in every language.
     */
    public LocalizedString moreItems = new LocalizedString() {
        @Override
        public String english() {
            return "MORE ITEM";
        }

        @Override
        public String spanish() {
            return "MÁS ÍTEM";
        }

        @Override
        public String filipino() {
            return "MARAMI PANG ITEM";
        }

        @Override
        public String indonesian() {
            return "LEBIH BANYAK BARANG";
        }

        @Override
        public String portuguese() {
            return "MAIS ITEM";
        }

        @Override
        public String vietnamese() {
            return "THÊM VẬT PHẨM";
        }

    };
    /**
     * filipino returns the same text as english, so Filipino users see the English words.
     */
    public LocalizedString dailyGift = new LocalizedString() {
        @Override
        public String english() {
            return "DAILY GIFT";
        }

        @Override
        public String spanish() {
            return "REGALO DIARIO";
        }

        @Override
        public String filipino() {
            return "DAILY GIFT";
        }

        @Override
        public String indonesian() {
            return "HADIAH HARIAN";
        }

        @Override
        public String portuguese() {
            return "PRESENTE DIÁRIO";
        }

        @Override
        public String vietnamese() {
            return "QUÀ TẶNG HÀNG NGÀY";
        }

    };

    /**
     * nextSpin is a separate literal and is not built from this entry.
     */
    public LocalizedString spin = new LocalizedString() {
        @Override
        public String english() {
            return "Spin";
        }

        @Override
        public String spanish() {
            return "Vuelta";
        }

        @Override
        public String filipino() {
            return "Paikutin";
        }

        @Override
        public String indonesian() {
            return "Putaran";
        }

        @Override
        public String portuguese() {
            return "Rodar";
        }

        @Override
        public String vietnamese() {
            return "Quay";
        }

    };

    /**
     * Ends with a colon but no trailing space, unlike yourRank. A caller appending a time or count
     * must add its own separator to avoid "Next spin:5".
     */
    public LocalizedString nextSpin = new LocalizedString() {
        @Override
        public String english() {
            return "Next spin:";
        }

        @Override
        public String spanish() {
            return "Siguiente giro:";
        }

        @Override
        public String filipino() {
            return "Susunod na paikutin:";
        }

        @Override
        public String indonesian() {
            return "Putaran berikutnya:";
        }

        @Override
        public String portuguese() {
            return "Próxima rodada:";
        }

        @Override
        public String vietnamese() {
            return "Vòng quay tiếp theo:";
        }

    };
    /**
     * filipino returns the same text as english, and every language is upper case.
     */
    public LocalizedString settings = new LocalizedString() {
        @Override
        public String english() {
            return "SETTING";
        }

        @Override
        public String spanish() {
            return "CONFIGURACIÓN";
        }

        @Override
        public String filipino() {
            return "SETTING";
        }

        @Override
        public String indonesian() {
            return "PENGATURAN";
        }

        @Override
        public String portuguese() {
            return "CONFIGURAÇÃO";
        }

        @Override
        public String vietnamese() {
            return "CÀI ĐẶT";
        }

    };

    /**
     * A fixed single-word label for continuing.
     */
    public LocalizedString continueButton = new LocalizedString() {
        @Override
        public String english() {
            return "Continue";
        }

        @Override
        public String spanish() {
            return "Continuar";
        }

        @Override
        public String filipino() {
            return "Magpatuloy";
        }

        @Override
        public String indonesian() {
            return "Melanjutkan";
        }

        @Override
        public String portuguese() {
            return "Prosseguir";
        }

        @Override
        public String vietnamese() {
            return "Tiếp tục";
        }

    };

    /**
     * english, spanish and portuguese return the same text. The other three differ.
     */
    public LocalizedString ok = new LocalizedString() {
        @Override
        public String english() {
            return "OK";
        }

        @Override
        public String spanish() {
            return "OK";
        }

        @Override
        public String filipino() {
            return "OK lang";
        }

        @Override
        public String indonesian() {
            return "Oke";
        }

        @Override
        public String portuguese() {
            return "OK";
        }
        @Override
        public String vietnamese() {
            return "Vâng";
        }
    };

    /**
     * The counterpart of signOut. The two are kept as separate entries.
     */
    public LocalizedString signIn = new LocalizedString() {
        @Override
        public String english() {
            return "Sign in";
        }

        @Override
        public String spanish() {
            return "Iniciar sesión";
        }

        @Override
        public String filipino() {
            return "Mag log in";
        }

        @Override
        public String indonesian() {
            return "Gabung";
        }

        @Override
        public String portuguese() {
            return "Conecte-se";
        }

        @Override
        public String vietnamese() {
            return "Đăng nhập";
        }
    };

    /**
     * The indonesian and portuguese texts here equal those of exit, so in those languages a screen
     * showing both labels shows the same word twice.
     */
    public LocalizedString signOut = new LocalizedString() {
        @Override
        public String english() {
            return "Sign out";
        }

        @Override
        public String spanish() {
            return "Cerrar sesión";
        }

        @Override
        public String filipino() {
            return "Mag-log out";
        }

        @Override
        public String indonesian() {
            return "Keluar";
        }

        @Override
        public String portuguese() {
            return "Sair";
        }

        @Override
        public String vietnamese() {
            return "Đăng xuất";
        }
    };


    /**
     * english is mixed case while the other five languages are all capitals. Callers get exactly
     * the case stored here.
     */
    public LocalizedString language = new LocalizedString() {
        @Override
        public String english() {
            return "Language";
        }

        @Override
        public String spanish() {
            return "IDIOMA";
        }

        @Override
        public String filipino() {
            return "WIKI";
        }

        @Override
        public String indonesian() {
            return "BAHASA";
        }

        @Override
        public String portuguese() {
            return "LÍNGUA";
        }

        @Override
        public String vietnamese() {
            return "NGÔN NGỮ";
        }
    };

    /**
     * Its words are separate literals and are not built from the language entry.
     */
    public LocalizedString changeLanguage = new LocalizedString() {
        @Override
        public String english() {
            return "Change Language";
        }

        @Override
        public String spanish() {
            return "Cambiar idioma";
        }

        @Override
        public String filipino() {
            return "Baguhin ang Wika";
        }

        @Override
        public String indonesian() {
            return "Ganti BAHASA";
        }

        @Override
        public String portuguese() {
            return "Mudar idioma";
        }

        @Override
        public String vietnamese() {
            return "Thay đổi ngôn ngữ";
        }
    };
    /**
     * Builds a new LocalizedString on every call and captures multiplier in each method. For
     * example, 3 gives "Watch x3" in English and "Xem x3" in Vietnamese, 0 gives "x0", and -2
     * gives "x-2". Nothing is cached, so calling this on every redraw allocates a new object each
     * time.
     */
    public LocalizedString watchMultiplier(final int multiplier) {
        return new LocalizedString() {
            @Override
            public String english() {
                return "Watch x" + multiplier;
            }

            @Override
            public String spanish() {
                return "Ver x" + multiplier;
            }

            @Override
            public String filipino() {
                return "Tingnan mo x" + multiplier;
            }

            @Override
            public String indonesian() {
                return "Lihat x" + multiplier;
            }

            @Override
            public String portuguese() {
                return "Vejo x" + multiplier;
            }

            @Override
            public String vietnamese() {
                return "Xem x" + multiplier;
            }
        };
    }


    /**
     * A fixed single-word label with no parameters.
     */
    public LocalizedString collect = new LocalizedString() {
        @Override
        public String english() {
            return "Collect";
        }

        @Override
        public String spanish() {
            return "Recoger";
        }

        @Override
        public String filipino() {
            return "Kolektahin";
        }

        @Override
        public String indonesian() {
            return "Mengumpulkan";
        }

        @Override
        public String portuguese() {
            return "Colete";
        }

        @Override
        public String vietnamese() {
            return "Thu thập";
        }
    };

    /**
     * portuguese returns the same text as english. Every language is upper case.
     */
    public LocalizedString gameOver = new LocalizedString() {
        @Override
        public String english() {
            return "GAME OVER";
        }

        @Override
        public String spanish() {
            return "JUEGO TERMINADO";
        }

        @Override
        public String filipino() {
            return "TAPOS NA ANG LARO";
        }

        @Override
        public String indonesian() {
            return "TAMAT";
        }

        @Override
        public String portuguese() {
            return "GAME OVER";
        }

        @Override
        public String vietnamese() {
            return "TRÒ CHƠI KẾT THÚC";
        }
    };

    /**
     * A full sentence with no number inserted. The count of lives is part of the literal in each
     * language.
     */
    public LocalizedString watchForLife = new LocalizedString() {
        @Override
        public String english() {
            return "Watch for one more life";
        }

        @Override
        public String spanish() {
            return "Ver por una vida más";
        }

        @Override
        public String filipino() {
            return "Panoorin ang isa pang buhay";
        }

        @Override
        public String indonesian() {
            return "Perhatikan satu kehidupan lagi";
        }

        @Override
        public String portuguese() {
            return "Preste atenção por mais uma vida";
        }

        @Override
        public String vietnamese() {
            return "Xem cho một mạng nữa";
        }
    };
    /**
     * Each language ends with a full stop, so callers should not add their own punctuation.
     */
    public LocalizedString useUndoHint = new LocalizedString() {
        @Override
        public String english() {
            return "Use undo to cancel cells.";
        }

        @Override
        public String spanish() {
            return "Use deshacer para eliminar celdas.";
        }

        @Override
        public String filipino() {
            return "Gumamit ng undo upang alisin ang mga cell.";
        }

        @Override
        public String indonesian() {
            return "Gunakan undo untuk menghapus sel.";
        }

        @Override
        public String portuguese() {
            return "Use desfazer para remover células.";
        }

        @Override
        public String vietnamese() {
            return "Sử dụng hoàn tác để xóa ô.";
        }
    };

    /**
     * Every language ends with "!", and spanish also opens with the inverted mark.
     */
    public LocalizedString notEnoughCoins = new LocalizedString() {
        @Override
        public String english() {
            return "Not enough coins!";
        }

        @Override
        public String spanish() {
            return "¡No hay suficientes monedas!";
        }

        @Override
        public String filipino() {
            return "Hindi sapat ang barya!";
        }

        @Override
        public String indonesian() {
            return "Tidak cukup koin!";
        }

        @Override
        public String portuguese() {
            return "Moedas insuficientes!";
        }

        @Override
        public String vietnamese() {
            return "Không đủ xu!";
        }
    };

    /**
     * filipino returns the same text as english.
     */
    public LocalizedString update = new LocalizedString() {
        @Override
        public String english() {
            return "Update";
        }

        @Override
        public String spanish() {
            return "Actualizar";
        }

        @Override
        public String filipino() {
            return "Update";
        }

        @Override
        public String indonesian() {
            return "Memperbarui";
        }

        @Override
        public String portuguese() {
            return "Atualizar";
        }

        @Override
        public String vietnamese() {
            return "Cập nhật";
        }
    };
    /**
     * A complete sentence without a version number. Callers wanting to show one must append it
     * themselves.
     */
    public LocalizedString newVersionAvailable = new LocalizedString() {
        @Override
        public String english() {
            return "New version available";
        }

        @Override
        public String spanish() {
            return "Nueva versión disponible";
        }

        @Override
        public String filipino() {
            return "Magagamit ang bagong bersyon";
        }

        @Override
        public String indonesian() {
            return "Versi baru tersedia";
        }

        @Override
        public String portuguese() {
            return "Nova versão disponível";
        }

        @Override
        public String vietnamese() {
            return "Có phiên bản mới";
        }
    };
    /**
     * A fixed single-word label.
     */
    public LocalizedString skip = new LocalizedString() {
        @Override
        public String english() {
            return "Skip";
        }

        @Override
        public String spanish() {
            return "Saltarse";
        }

        @Override
        public String filipino() {
            return "Laktawan";
        }

        @Override
        public String indonesian() {
            return "Lewati";
        }

        @Override
        public String portuguese() {
            return "Pular";
        }

        @Override
        public String vietnamese() {
            return "Bỏ qua";
        }
    };

    /**
     * filipino returns the same text as english.
     */
    public LocalizedString rate = new LocalizedString() {
        @Override
        public String english() {
            return "Rate";
        }

        @Override
        public String spanish() {
            return "Calificar";
        }

        @Override
        public String filipino() {
            return "Rate";
        }

        @Override
        public String indonesian() {
            return "Untuk menilai";
        }

        @Override
        public String portuguese() {
            return "Avaliar";
        }

        @Override
        public String vietnamese() {
            return "Đánh giá";
        }
    };

    /**
     * The longest fixed text in the class. Each language is a single sentence with no line breaks,
     * so any wrapping is up to the caller.
     */
    public LocalizedString leaveReview = new LocalizedString() {
        @Override
        public String english() {
            return "Leave a review help us update more for the game";
        }

        @Override
        public String spanish() {
            return "Deja una reseña ayúdanos a actualizar más para el juego";
        }

        @Override
        public String filipino() {
            return "Mag-iwan ng pagsusuri makakatulong sa amin na mag-update ng higit pa para sa laro";
        }

        @Override
        public String indonesian() {
            return "Tinggalkan ulasan, bantu kami memperbarui lebih banyak untuk game";
        }

        @Override
        public String portuguese() {
            return "Deixe um comentário nos ajude a atualizar mais para o jogo";
        }

        @Override
        public String vietnamese() {
            return "Để lại đánh giá giúp chúng tôi cập nhật thêm cho trò chơi";
        }
    };

    /**
     * Shares its indonesian and portuguese words with signOut.
     */
    public LocalizedString exit = new LocalizedString() {
        @Override
        public String english() {
            return "Exit";
        }

        @Override
        public String spanish() {
            return "Salir";
        }

        @Override
        public String filipino() {
            return "Lumabas";
        }

        @Override
        public String indonesian() {
            return "Keluar";
        }

        @Override
        public String portuguese() {
            return "Sair";
        }

        @Override
        public String vietnamese() {
            return "Thoát ra";
        }
    };
    /**
     * spanish and portuguese return the same word.
     */
    public LocalizedString cancel = new LocalizedString() {
        @Override
        public String english() {
            return "Cancel";
        }

        @Override
        public String spanish() {
            return "Cancelar";
        }

        @Override
        public String filipino() {
            return "Kanselahin";
        }

        @Override
        public String indonesian() {
            return "Membatalkan";
        }

        @Override
        public String portuguese() {
            return "Cancelar";
        }

        @Override
        public String vietnamese() {
            return "Hủy bỏ";
        }
    };

    /**
     * Each language is a question ending with "?". Pair it with exit and cancel for the two
     * choices.
     */
    public LocalizedString confirmExit = new LocalizedString() {
        @Override
        public String english() {
            return "Are you sure to exit?";
        }

        @Override
        public String spanish() {
            return "Estás de salir?";
        }

        @Override
        public String filipino() {
            return "Sigurado ka bang lalabas?";
        }

        @Override
        public String indonesian() {
            return "Apakah Anda yakin untuk keluar?";
        }

        @Override
        public String portuguese() {
            return "Tem certeza que deseja sair?";
        }

        @Override
        public String vietnamese() {
            return "Bạn có chắc chắn để thoát không?";
        }
    };
    /**
     * Every language ends with "!".
     */
    public LocalizedString matchNotFound = new LocalizedString() {
        @Override
        public String english() {
            return "Match not found!";
        }

        @Override
        public String spanish() {
            return "¡Coincidencia no encontrada!";
        }

        @Override
        public String filipino() {
            return "Hindi nahanap na tugma!";
        }

        @Override
        public String indonesian() {
            return "Pertandingan tidak ditemukan!";
        }

        @Override
        public String portuguese() {
            return "Correspondência não encontrada!";
        }

        @Override
        public String vietnamese() {
            return "Không tìm thấy kết quả phù hợp!";
        }
    };
    /**
     * param is zero-based like levelLabel, so param 4 puts "level 5" in the sentence, and a null
     * param throws NullPointerException on unboxing. Unlike levelLabel, the word for level is a
     * literal in each sentence, so changing the level entry does not change this message.
     */
    public ParamLocalizedString<Integer> unlockLevelMessage = new ParamLocalizedString<Integer>() {
        @Override
        public String english(Integer param) {
            return "You need to unlock level " + (param+1) + " to unlock this feature.";
        }

        @Override
        public String spanish(Integer param) {
            return "Necesita desbloquear el nivel "+(param+1)+" para desbloquear esta función.";
        }

        @Override
        public String filipino(Integer param) {
            return "Kailangan mong i-unlock ang antas "+(param+1)+" upang ma-unlock ang tampok na ito.";
        }

        @Override
        public String indonesian(Integer param) {
            return "Anda perlu membuka kunci level "+(param+1)+" untuk membuka kunci fitur ini.";
        }

        @Override
        public String portuguese(Integer param) {
            return "Você precisa desbloquear o nível "+(param+1)+" para desbloquear este recurso.";
        }

        @Override
        public String vietnamese(Integer param) {
            return "Bạn cần mở khóa cấp độ " + (param+1) + " để mở khóa tính năng này.";
        }
    };

    /**
     * A fixed single-word heading.
     */
    public LocalizedString instruction = new LocalizedString() {
        @Override
        public String english() {
            return "Instruction";
        }

        @Override
        public String spanish() {
            return "Instrucción";
        }

        @Override
        public String filipino() {
            return "Panuto";
        }

        @Override
        public String indonesian() {
            return "Petunjuk";
        }

        @Override
        public String portuguese() {
            return "Instrução";
        }

        @Override
        public String vietnamese() {
            return "Hướng dẫn";
        }
    };


    /**
     * A fixed label with no price or target. unlockCellMessage carries the price separately.
     */
    public LocalizedString unlock = new LocalizedString() {
        @Override
        public String english() {
            return "Unlock";
        }

        @Override
        public String spanish() {
            return "Desbloquear";
        }

        @Override
        public String filipino() {
            return "I-unlock";
        }

        @Override
        public String indonesian() {
            return "Membuka kunci";
        }

        @Override
        public String portuguese() {
            return "Desbloquear";
        }

        @Override
        public String vietnamese() {
            return "Mở khóa";
        }
    };


    /**
     * spanish and portuguese return the same word.
     */
    public LocalizedString buy = new LocalizedString() {
        @Override
        public String english() {
            return "Buy";
        }

        @Override
        public String spanish() {
            return "Comprar";
        }

        @Override
        public String filipino() {
            return "Bumili";
        }

        @Override
        public String indonesian() {
            return "Membeli";
        }

        @Override
        public String portuguese() {
            return "Comprar";
        }

        @Override
        public String vietnamese() {
            return "Mua";
        }
    };

    /**
     * param is a String inserted as is, with no number formatting. For example, "250" gives
     * "Unlock 8th cell for 250 coins." A null param gives the text "null" inside the sentence. Any
     * thousands separators or rounding have to be applied by the caller before passing the value.
     */
    public ParamLocalizedString<String> unlockCellMessage = new ParamLocalizedString<String>() {
        @Override
        public String english(String param) {
            return "Unlock 8th cell for "+param+" coins.";
        }

        @Override
        public String spanish(String param) {
            return "Desbloquea la octava celda por "+param+" monedas.";
        }

        @Override
        public String filipino(String param) {
            return "I-unlock ang 8 mga cell para sa "+param+" mga barya.";
        }

        @Override
        public String indonesian(String param) {
            return "Buka kunci 8 sel untuk "+param+" koin.";
        }

        @Override
        public String portuguese(String param) {
            return "Desbloqueie a 8 células para "+param+" moedas.";
        }

        @Override
        public String vietnamese(String param) {
            return "Mở khóa ô thứ 8 với "+param+" xu.";
        }
    };

    static {
        // Runs once during class initialization, which the JVM finishes before the first
        // constructor runs, so this call happens before any field above is built even though it
        // appears last. If it throws, the class fails with ExceptionInInitializerError, and later
        // uses fail with NoClassDefFoundError.
        NativeLoader.init();
    }

}
