"""Child health endpoints (stand-in server): the screening form, the referral follow-up, the
centre visit headcount, and what the sync services send or fetch.

- api/rbsk_insert: a screening form (new, or a saved short form completed under the same id).
- api/rbsk_update: a referral follow-up (the tabbed screens' parameter set, and the older one).
- api/childAttendance: a centre visit headcount; the reply names the row it stored.
- api/attendance_detail: the employee's attendance days from a date on
  (seed "attendance_days", then the attendance marks held).
The learning-level rows that the sync sends are kept by endpoints_profile.py.
"""
from server import route, store


def missing(form, names):
    return [n for n in names if not form.get(n, '').strip()]


@route('api/rbsk_insert')
def rbsk_insert(req):
    f = req.form
    lack = missing(f, ['eid', 'id', 'cname', 'age', 'sex', 'disease', 'sname', 'guardian'])
    if lack:
        return 'error: missing ' + ','.join(lack)
    forms = store.data.setdefault('child_forms', {})
    forms[f['id']] = dict(forms.get(f['id'], {}), **f)
    return 'success'


@route('api/rbsk_update')
def rbsk_update(req):
    f = req.form
    lack = missing(f, ['eid', 'cid'])
    status = f.get('iscomplete', f.get('iscompleted'))
    if status is None:
        lack.append('iscomplete')
    elif status == 'yesno' and f.get('center', '') in ('', '0000'):
        lack.append('center')
    if lack:
        return 'error: missing ' + ','.join(lack)
    store.data.setdefault('child_tracking', {}).setdefault(f['cid'], []).append(f)
    return 'success'


@route('api/childAttendance')
def child_attendance(req):
    f = req.form
    need = ['eid', 'sname', 'date', 'isclose'] + (['present', 'total'] if f.get('isclose') == 'no' else [])
    if missing(f, need):
        return {'status_code': '400', 'result': []}
    store.data.setdefault('centre_visits', []).append(f)
    return {'status_code': '200', 'result': [{'millisec': f['date'], 'emp_id': f['eid']}]}


@route('api/attendance_detail')
def attendance_detail(req):
    eid, since = req.form.get('eid', ''), req.form.get('date', '')
    days = dict(store.data.get('attendance_days', {}).get(eid, {}))
    days.update({d: 'yes' if status == 'present' else 'no' for (d, t), status in store.marks().items() if t == eid})
    return [{d: v} for d, v in sorted(days.items()) if d >= since]
