/*
 * Declares the Retrofit interface for the directory API: one call fetches a single member by id,
 * and two fetch the full member and sector lists as JSON.
 */
package na.com.green.teamnamibia.background;

import java.util.ArrayList;

import na.com.green.teamnamibia.model.Member;
import na.com.green.teamnamibia.model.Sector;

import retrofit.http.GET;
import retrofit.http.Query;

public class BackgroundServices {


    public interface MembersApiService{

        @GET("/member/format/json")
        Member getMember(@Query("member_id")int id);

        @GET("/members/format/json")
        ArrayList<Member> allMembers();

        @GET("/sectors/format/json")
        ArrayList<Sector> allSectors();

    }
}
