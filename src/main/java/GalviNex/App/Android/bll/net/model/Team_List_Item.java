package GalviNex.App.Android.bll.net.model;

/** A row of the all-teams list: the same fields as a team of the home list. */
public class Team_List_Item extends Team_GetIndexInfo_TeamList_Response {
}
