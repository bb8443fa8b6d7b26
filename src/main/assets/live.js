// The live room's comment tab (LiveRoomCommentFragment), for the pages of every theme. The app calls setBody(answer) with
// the answer of newListCommentByContentIdAndType ({data: {total, count, list:[{id, memberName,
// createTime, comment, pictures, topCount}]}}) page by page, and setCommentTop(id, isTop); the
// bridge "java" takes likes (onClickTopComment), replies (onClickComment) and more (onClickMoreComment).
var shown = 0;
function setBody(answer) {
    var data = answer.data || {};
    var list = document.getElementById("list");
    if (!data.list || data.list.length === 0) { if (shown === 0) { list.textContent = "暂无评论"; } }
    (data.list || []).forEach(function (c) {
        if (shown === 0) { list.innerHTML = ""; }
        shown++;
        var row = document.createElement("div");
        row.className = "comment";
        row.innerHTML = '<div class="name"></div><div class="text"></div><div class="pics"></div>'
            + '<button id="zan_' + c.id + '">赞 <span>' + (c.topCount || 0) + '</span></button> <button>回复</button>';
        row.querySelector(".name").textContent = (c.memberName || "") + "  " + (c.createTime || "");
        row.querySelector(".text").textContent = c.comment || "";
        (c.pictures || []).forEach(function (p) {
            var img = document.createElement("img"); img.src = p.url || p; row.querySelector(".pics").appendChild(img);
        });
        var buttons = row.querySelectorAll("button");
        buttons[0].onclick = function () { java.onClickTopComment(String(c.id), 1); };
        buttons[1].onclick = function () { java.onClickComment(String(c.id), 1, 0); };
        list.appendChild(row);
    });
    document.getElementById("more").style.display = shown < (data.total || 0) ? "block" : "none";
}
function setCommentTop(id, isTop) {
    var button = document.getElementById("zan_" + id);
    if (button) { button.className = "toped"; var n = button.querySelector("span"); n.textContent = Number(n.textContent) + 1; }
}
