/*
 * Hint kinds; the numbered comments give each constant's ordinal, from nothing at 0 to darkPlay at
 * 10.
 */
package app.game.board;

public enum HintType {
	/* 0 */ nothing,
	/* 1 */ coplayer,
	/* 2 */ startRound,
	/* 3 */ cardValue,
	/* 4 */ pileValue,
	/* 5 */ cardTakes,
	/* 6 */ pileDirty,
	/* 7 */ queen,
	/* 8 */ pileCleans,
	/* 9 */ king,
	/* 10 */ darkPlay;

	HintType() {
	}
}
