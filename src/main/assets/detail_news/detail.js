// The news page (NewsDetailTemplateActivity). The app's bridge is "java": getBody() gives the
// JSON of the content (title, source, publishTime, text, topCount, commentList with isToped,
// relatedList); the app calls setBody() once the page has loaded, then the functions below.
var data = {};
function text(id, value) { document.getElementById(id).textContent = value == null ? "" : value; }
function setBody() {
    try { data = JSON.parse(window.java.getBody()) || {}; } catch (e) { data = {}; }
    text("title", data.title);
    text("info", [data.source, data.publishTime].filter(function (s) { return s; }).join("  "));
    document.getElementById("body").innerHTML = data.text || "";
    text("topCount", data.topCount || 0);
    var list = document.getElementById("comments");
    list.innerHTML = "";
    (data.commentList || []).forEach(function (c) {
        var row = document.createElement("div");
        row.className = "comment";
        row.innerHTML = '<div class="name"></div><div class="text"></div>'
            + '<button id="top_' + c.id + '">赞 <span>' + c.topCount + '</span></button>'
            + ' <button>回复</button>';
        row.querySelector(".name").textContent = c.memberName + "  " + c.createTime;
        row.querySelector(".text").textContent = c.comment;
        var top = row.querySelectorAll("button")[0];
        if (c.isToped == 1) { top.className = "toped"; }
        top.onclick = function () { window.java.onClickTopComment(String(c.id)); };
        row.querySelectorAll("button")[1].onclick = function () { window.java.onClickReplyComment(String(c.id)); };
        list.appendChild(row);
    });
    var related = document.getElementById("related");
    related.innerHTML = "";
    (data.relatedList || []).forEach(function (r) {
        var a = document.createElement("div");
        a.textContent = r.title;
        a.onclick = function () { window.java.onClickRelatedContent(String(r.id)); };
        related.appendChild(a);
    });
}
function setTop(count) { text("topCount", count); }
function changedToTop() { document.getElementById("top").className = "toped"; }
function setCommentTop(commentId, count) {
    var b = document.getElementById("top_" + commentId);
    if (b) { b.className = "toped"; b.querySelector("span").textContent = count; }
}
function setMoreCommentReply(commentId, result) {}
function setVoteResult(result) {}
function changeWeMediaSubscribeStatus(status) {}
function stopMedia() {
    Array.prototype.forEach.call(document.querySelectorAll("video, audio"), function (m) { m.pause(); });
}
function changeBodyFontSize(size) { document.getElementById("body").style.fontSize = size + "px"; }
