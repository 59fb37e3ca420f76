// Stand-in for the Play Games API entry point: its descriptor, which nothing here reads.
package games;

import androidx.activity.result.e_2;

import builders.ClientBuilder;
import keys.ClientKey;

public class GamesApis {
    public static final e_2 API = new e_2("Games.API", new ClientBuilder(0), new ClientKey(0));
}
