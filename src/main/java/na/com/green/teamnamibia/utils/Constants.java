/*
 * Holds membership category names as upper-case string constants, grouped in the nested
 * MembershipCategories class; they are compile-time values, so equals comparisons against them are
 * exact in case and spacing.
 */
package na.com.green.teamnamibia.utils;

/**
 * constants
 */
public class Constants {

    public static class MembershipCategories{

        /**
         * The concatenation yields three spaces between AND and TELECOMMUNICATION, so a match
         * against this value must carry those spaces too.
         */
        public static final String INFOTECH_TEL = "INFORMATION TECHNOLOGY AND " +
                "  TELECOMMUNICATION";

        public static final String PROFESSIONAL_SERVICES          = "PROFESSIONAL SERVICES";

        /**
         * Unlike most names here, this value and FINANCIAL_SERVICES use an underscore instead of a
         * space.
         */
        public static final String RADIO_MEDIA                    = "RADIO_MEDIA";

        public static final String MEDIA_PRODUCTION_SERVICES      = "MEDIA PRODUCTION SERVICES";

        public static final String CRAFTS_HOME_IND                = "CRAFTS AND HOME INDUSTRIES";

        public static final String              TOURISM           = "TOURISM, TRAVEL AND HOSPITALITY";

        /**
         * The joined value has four spaces between AND and RECREATION.
         */
        public static final String                  CULTURE_ENT_MUSIC_REC   = "CULTURE, ENTERTAINMENT, MUSIC AND " +
                "   RECREATION";

        public static final String                         BANKS              = "BANKS";

        /**
         * The joined value has two spaces between ENGINEERING and AND.
         */
        public static final String                     CONSTRUCTION_ENG_ARCH   = "CONSTRUCTION ENGINEERING " +
                " AND ARCHITECTURE";

        public static final String                             INDUSTRIAL_MANUFACTURING       = "INDUSTRIAL MANUFACTURING";

        public static final String                             MEDIA_MARKETING_PUBLISHING   = "MEDIA MARKETING AND PUBLISHING";

        public static final String                               TRANSPORT_LOGISTICS        = "TRANSPORT AND LOGISTICS";

        public static final String                               WHOLESALE_RETAIL           = "WHOLESALE AND RETAIL TRADE";

        public static final String                               FOOD_PRODUCTS              = "FOOD PRODUCTS";

        public static final String                             FINANCIAL_SERVICES          = "FINANCIAL_SERVICES";

        public static final String                             BEVERAGE                    = "BEVERAGE PRODUCTS";

        public static final String                             MANUFACTURERS               = "MANUFACTURERS";

    }
}
